// Stand-in for Tencent MTA's Thrift struct TrackPollReq (not served): the fields, isset flags,
// descriptors and letter-named calls of this package's schemes in src/main/java; read/write run those schemes.
package com.tencent.mta.track.thrift;

import java.util.List;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.SchemeFactory;

public class TrackPollReq extends TrackStruct {

    private static final TStruct STRUCT_DESC = new TStruct("TrackPollReq");
    private static final TField SESSION_ID_FIELD_DESC = new TField("sessionId", TType.STRING, (short) 1);
    private static final TField C_REQUEST_FIELD_DESC = new TField("cRequest", TType.STRUCT, (short) 2);
    private static final TField S_RSP_LIST_FIELD_DESC = new TField("sRspList", TType.LIST, (short) 3);
    private static final SchemeFactory STANDARD = new TrackPollReqStandardSchemeFactory();
    private static final SchemeFactory TUPLE = new TrackPollReqTupleSchemeFactory();

    public String sessionId;
    public CommonRequest cRequest;
    public List<CommonResponse> sRspList;

    public TrackPollReq() {
        super(STANDARD, TUPLE);
    }

    public enum _Fields {
        SESSION_ID, C_REQUEST, S_RSP_LIST
    }

    // Is-set setters, one per field in order; clearing an object field sets it to null.
    public void a(boolean value) {
        if (!value) {
            sessionId = null;
        }
    }

    public void b(boolean value) {
        if (!value) {
            cRequest = null;
        }
    }

    public void c(boolean value) {
        if (!value) {
            sRspList = null;
        }
    }

    /** Whether cRequest is set. */
    public boolean g() {
        return cRequest != null;
    }

    /** Whether sRspList is set. */
    public boolean j() {
        return sRspList != null;
    }

    /** Validation before write and after read: nothing to check beyond what the schemes check. */
    public void k() {
    }

    public static TStruct l() {
        return STRUCT_DESC;
    }

    public static TField m() {
        return SESSION_ID_FIELD_DESC;
    }

    public static TField n() {
        return C_REQUEST_FIELD_DESC;
    }

    public static TField o() {
        return S_RSP_LIST_FIELD_DESC;
    }
}
