// Stand-in for Tencent MTA's Thrift struct TrackConnectReq (not served): the fields, isset flags,
// descriptors and letter-named calls of this package's schemes in src/main/java; read/write run those schemes.
package com.tencent.mta.track.thrift;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.SchemeFactory;

public class TrackConnectReq extends TrackStruct {

    private static final TStruct STRUCT_DESC = new TStruct("TrackConnectReq");
    private static final TField SESSION_ID_FIELD_DESC = new TField("sessionId", TType.STRING, (short) 1);
    private static final TField VERSION_FIELD_DESC = new TField("version", TType.I16, (short) 2);
    private static final TField APP_KEY_FIELD_DESC = new TField("appKey", TType.STRING, (short) 3);
    private static final TField DEVICE_INFO_FIELD_DESC = new TField("deviceInfo", TType.STRING, (short) 4);
    private static final TField DEVICE_TYPE_FIELD_DESC = new TField("deviceType", TType.I32, (short) 5);
    private static final TField DEVICE_ID_FIELD_DESC = new TField("deviceId", TType.STRING, (short) 6);
    private static final TField LAST_SESSION_ID_FIELD_DESC = new TField("lastSessionId", TType.STRING, (short) 7);
    private static final SchemeFactory STANDARD = new TrackConnectReqStandardSchemeFactory();
    private static final SchemeFactory TUPLE = new TrackConnectReqTupleSchemeFactory();

    public String sessionId;
    public short version;
    public String appKey;
    public String deviceInfo;
    public DeviceType deviceType;
    public String deviceId;
    public String lastSessionId;
    private boolean versionIsSet;

    public TrackConnectReq() {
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
            appKey = null;
        }
    }

    public void d(boolean value) {
        if (!value) {
            deviceInfo = null;
        }
    }

    public void e(boolean value) {
        if (!value) {
            deviceType = null;
        }
    }

    public void f(boolean value) {
        if (!value) {
            deviceId = null;
        }
    }

    public void g(boolean value) {
        if (!value) {
            lastSessionId = null;
        }
    }

    /** Whether version is set. */
    public boolean g() {
        return versionIsSet;
    }

    /** Whether deviceId is set. */
    public boolean s() {
        return deviceId != null;
    }

    /** Whether lastSessionId is set. */
    public boolean v() {
        return lastSessionId != null;
    }

    /** Validation before write and after read: nothing to check beyond what the schemes check. */
    public void w() {
    }

    public static TStruct x() {
        return STRUCT_DESC;
    }

    public static TField y() {
        return SESSION_ID_FIELD_DESC;
    }

    public static TField z() {
        return VERSION_FIELD_DESC;
    }

    public static TField A() {
        return APP_KEY_FIELD_DESC;
    }

    public static TField B() {
        return DEVICE_INFO_FIELD_DESC;
    }

    public static TField C() {
        return DEVICE_TYPE_FIELD_DESC;
    }

    public static TField D() {
        return DEVICE_ID_FIELD_DESC;
    }

    public static TField E() {
        return LAST_SESSION_ID_FIELD_DESC;
    }
}
