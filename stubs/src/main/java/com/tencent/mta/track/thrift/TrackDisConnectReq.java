// Stand-in for Tencent MTA's Thrift struct TrackDisConnectReq (not served): the fields, isset flags,
// descriptors and letter-named calls of this package's schemes in src/main/java; read/write run those schemes.
package com.tencent.mta.track.thrift;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.SchemeFactory;

public class TrackDisConnectReq extends TrackStruct {

    private static final TStruct STRUCT_DESC = new TStruct("TrackDisConnectReq");
    private static final TField SESSION_ID_FIELD_DESC = new TField("sessionId", TType.STRING, (short) 1);
    private static final TField REASON_FIELD_DESC = new TField("reason", TType.STRING, (short) 2);
    private static final SchemeFactory STANDARD = new TrackDisConnectReqStandardSchemeFactory();
    private static final SchemeFactory TUPLE = new TrackDisConnectReqTupleSchemeFactory();

    public String sessionId;
    public String reason;

    public TrackDisConnectReq() {
        super(STANDARD, TUPLE);
    }

    // Is-set setters, one per field in order; clearing an object field sets it to null.
    public void a(boolean value) {
        if (!value) {
            sessionId = null;
        }
    }

    public void b(boolean value) {
        if (!value) {
            reason = null;
        }
    }

    /** Whether reason is set. */
    public boolean g() {
        return reason != null;
    }

    /** Validation before write and after read: nothing to check beyond what the schemes check. */
    public void h() {
    }

    public static TStruct i() {
        return STRUCT_DESC;
    }

    public static TField j() {
        return SESSION_ID_FIELD_DESC;
    }

    public static TField k() {
        return REASON_FIELD_DESC;
    }
}
