// Stand-in for Tencent MTA's Thrift struct TrackPollRsp (not served): the fields, isset flags,
// descriptors and letter-named calls of this package's schemes in src/main/java; read/write run those schemes.
package com.tencent.mta.track.thrift;

import java.util.List;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.SchemeFactory;

public class TrackPollRsp extends TrackStruct {

    private static final TStruct STRUCT_DESC = new TStruct("TrackPollRsp");
    private static final TField C_RESPONSE_FIELD_DESC = new TField("cResponse", TType.STRUCT, (short) 1);
    private static final TField S_REQ_LIST_FIELD_DESC = new TField("sReqList", TType.LIST, (short) 2);
    private static final TField POLL_INTERVAL_FIELD_DESC = new TField("pollInterval", TType.I32, (short) 3);
    private static final SchemeFactory STANDARD = new TrackPollRspStandardSchemeFactory();
    private static final SchemeFactory TUPLE = new TrackPollRspTupleSchemeFactory();

    public CommonResponse cResponse;
    public List<CommonRequest> sReqList;
    public int pollInterval;
    private boolean pollIntervalIsSet;

    public TrackPollRsp() {
        super(STANDARD, TUPLE);
    }

    public enum _Fields {
        C_RESPONSE, S_REQ_LIST, POLL_INTERVAL
    }

    // Is-set setters, one per field in order; clearing an object field sets it to null.
    public void a(boolean value) {
        if (!value) {
            cResponse = null;
        }
    }

    public void b(boolean value) {
        if (!value) {
            sReqList = null;
        }
    }

    public void c(boolean value) {
        pollIntervalIsSet = value;
    }

    /** Whether cResponse is set. */
    public boolean d() {
        return cResponse != null;
    }

    /** Whether sReqList is set. */
    public boolean g() {
        return sReqList != null;
    }

    /** Whether pollInterval is set. */
    public boolean j() {
        return pollIntervalIsSet;
    }

    /** Validation before write and after read: nothing to check beyond what the schemes check. */
    public void k() {
    }

    public static TStruct l() {
        return STRUCT_DESC;
    }

    public static TField m() {
        return C_RESPONSE_FIELD_DESC;
    }

    public static TField n() {
        return S_REQ_LIST_FIELD_DESC;
    }

    public static TField o() {
        return POLL_INTERVAL_FIELD_DESC;
    }
}
