// Stand-in for Tencent MTA's Thrift struct CommonResponse (not served): the fields, isset flags,
// descriptors and letter-named calls of this package's schemes in src/main/java; read/write run those schemes.
package com.tencent.mta.track.thrift;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.SchemeFactory;

public class CommonResponse extends TrackStruct {

    private static final TStruct STRUCT_DESC = new TStruct("CommonResponse");
    private static final TField SEQ_FIELD_DESC = new TField("seq", TType.I32, (short) 1);
    private static final TField CMD_TYPE_FIELD_DESC = new TField("cmdType", TType.I32, (short) 2);
    private static final TField RESULT_FIELD_DESC = new TField("result", TType.STRUCT, (short) 3);
    private static final TField BODY_FIELD_DESC = new TField("body", TType.STRING, (short) 4);
    private static final SchemeFactory STANDARD = new CommonResponseStandardSchemeFactory(null);
    private static final SchemeFactory TUPLE = new CommonResponseTupleSchemeFactory(null);

    public int seq;
    public CommonCmdType cmdType;
    public ReqResult result;
    public String body;
    private boolean seqIsSet;

    public CommonResponse() {
        super(STANDARD, TUPLE);
    }

    public enum _Fields {
        SEQ, CMD_TYPE, RESULT, BODY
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
            result = null;
        }
    }

    public void d(boolean value) {
        if (!value) {
            body = null;
        }
    }

    /** Whether seq is set. */
    public boolean d() {
        return seqIsSet;
    }

    /** Whether body is set. */
    public boolean m() {
        return body != null;
    }

    /** Validation before write and after read: nothing to check beyond what the schemes check. */
    public void n() {
    }

    public static TStruct o() {
        return STRUCT_DESC;
    }

    public static TField p() {
        return SEQ_FIELD_DESC;
    }

    public static TField q() {
        return CMD_TYPE_FIELD_DESC;
    }

    public static TField r() {
        return RESULT_FIELD_DESC;
    }

    public static TField s() {
        return BODY_FIELD_DESC;
    }
}
