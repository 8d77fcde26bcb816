// Stand-in for Tencent MTA's Thrift struct CommonRequest (not served): the fields, isset flags,
// descriptors and letter-named calls of this package's schemes in src/main/java; read/write run those schemes.
package com.tencent.mta.track.thrift;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.SchemeFactory;

public class CommonRequest extends TrackStruct {

    private static final TStruct STRUCT_DESC = new TStruct("CommonRequest");
    private static final TField SEQ_FIELD_DESC = new TField("seq", TType.I32, (short) 1);
    private static final TField CMD_TYPE_FIELD_DESC = new TField("cmdType", TType.I32, (short) 2);
    private static final TField BODY_FIELD_DESC = new TField("body", TType.STRING, (short) 3);
    private static final SchemeFactory STANDARD = new CommonRequestStandardSchemeFactory();
    private static final SchemeFactory TUPLE = new CommonRequestTupleSchemeFactory();

    public int seq;
    public CommonCmdType cmdType;
    public String body;
    private boolean seqIsSet;

    public CommonRequest() {
        super(STANDARD, TUPLE);
    }

    // Is-set setters, one per field in order; clearing an object field sets it to null.
    public void a(boolean value) {
        seqIsSet = value;
    }

    public void b(boolean value) {
        if (!value) {
            cmdType = null;
        }
    }

    public void c(boolean value) {
        if (!value) {
            body = null;
        }
    }

    /** Whether seq is set. */
    public boolean d() {
        return seqIsSet;
    }

    /** Whether body is set. */
    public boolean j() {
        return body != null;
    }

    /** Validation before write and after read: nothing to check beyond what the schemes check. */
    public void k() {
    }

    public static TStruct l() {
        return STRUCT_DESC;
    }

    public static TField m() {
        return SEQ_FIELD_DESC;
    }

    public static TField n() {
        return CMD_TYPE_FIELD_DESC;
    }

    public static TField o() {
        return BODY_FIELD_DESC;
    }
}
