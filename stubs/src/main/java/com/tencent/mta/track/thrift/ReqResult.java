// Stand-in for Tencent MTA's Thrift struct ReqResult (not served): the fields, isset flags,
// descriptors and letter-named calls of this package's schemes in src/main/java; read/write run those schemes.
package com.tencent.mta.track.thrift;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.SchemeFactory;

public class ReqResult extends TrackStruct {

    private static final TStruct STRUCT_DESC = new TStruct("ReqResult");
    private static final TField ERROR_CODE_FIELD_DESC = new TField("errorCode", TType.I32, (short) 1);
    private static final TField ERROR_MSG_FIELD_DESC = new TField("errorMsg", TType.STRING, (short) 2);
    private static final SchemeFactory STANDARD = new ReqResultStandardSchemeFactory();
    private static final SchemeFactory TUPLE = new ReqResultTupleSchemeFactory();

    public ErrorCode errorCode;
    public String errorMsg;

    public ReqResult() {
        super(STANDARD, TUPLE);
    }

    // Is-set setters, one per field in order; clearing an object field sets it to null.
    public void a(boolean value) {
        if (!value) {
            errorCode = null;
        }
    }

    public void b(boolean value) {
        if (!value) {
            errorMsg = null;
        }
    }

    /** Whether errorMsg is set. */
    public boolean g() {
        return errorMsg != null;
    }

    /** Validation before write and after read: nothing to check beyond what the schemes check. */
    public void h() {
    }

    public static TStruct i() {
        return STRUCT_DESC;
    }

    public static TField j() {
        return ERROR_CODE_FIELD_DESC;
    }

    public static TField k() {
        return ERROR_MSG_FIELD_DESC;
    }
}
