// Stand-in for Tencent MTA's Thrift struct TrackConnectRsp (not served): the fields, isset flags,
// descriptors and letter-named calls of this package's schemes in src/main/java; read/write run those schemes.
package com.tencent.mta.track.thrift;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.SchemeFactory;

public class TrackConnectRsp extends TrackStruct {

    private static final TStruct STRUCT_DESC = new TStruct("TrackConnectRsp");
    private static final TField SESSION_ID_FIELD_DESC = new TField("sessionId", TType.STRING, (short) 1);
    private static final TField VERSION_FIELD_DESC = new TField("version", TType.I16, (short) 2);
    private static final TField RESULT_FIELD_DESC = new TField("result", TType.STRUCT, (short) 3);
    private static final TField POLL_INTERVAL_FIELD_DESC = new TField("pollInterval", TType.I32, (short) 4);
    private static final SchemeFactory STANDARD = new TrackConnectRspStandardSchemeFactory();
    private static final SchemeFactory TUPLE = new TrackConnectRspTupleSchemeFactory();

    public String sessionId;
    public short version;
    public ReqResult result;
    public int pollInterval;
    private boolean versionIsSet;
    private boolean pollIntervalIsSet;

    public TrackConnectRsp() {
        super(STANDARD, TUPLE);
    }

    // Is-set setters, one per field in order; clearing an object field sets it to null.
    public void a(boolean value) {
        if (!value) {
            sessionId = null;
        }
    }

    public void b(boolean value) {
        versionIsSet = value;
    }

    public void c(boolean value) {
        if (!value) {
            result = null;
        }
    }

    public void d(boolean value) {
        pollIntervalIsSet = value;
    }

    /** Whether version is set. */
    public boolean g() {
        return versionIsSet;
    }

    /** Whether pollInterval is set. */
    public boolean m() {
        return pollIntervalIsSet;
    }

    /** Validation before write and after read: nothing to check beyond what the schemes check. */
    public void n() {
    }

    public static TStruct o() {
        return STRUCT_DESC;
    }

    public static TField p() {
        return SESSION_ID_FIELD_DESC;
    }

    public static TField q() {
        return VERSION_FIELD_DESC;
    }

    public static TField r() {
        return RESULT_FIELD_DESC;
    }

    public static TField s() {
        return POLL_INTERVAL_FIELD_DESC;
    }
}
