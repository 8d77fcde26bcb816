// Stand-in for Tencent MTA's Thrift struct TrackDisConnectRsp (not served): the fields, isset flags,
// descriptors and letter-named calls of this package's schemes in src/main/java; read/write run those schemes.
package com.tencent.mta.track.thrift;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.SchemeFactory;

public class TrackDisConnectRsp extends TrackStruct {

    private static final TStruct STRUCT_DESC = new TStruct("TrackDisConnectRsp");
    private static final TField RESULT_FIELD_DESC = new TField("result", TType.STRUCT, (short) 1);
    private static final SchemeFactory STANDARD = new TrackDisConnectRspStandardSchemeFactory();
    private static final SchemeFactory TUPLE = new TrackDisConnectRspTupleSchemeFactory();

    public ReqResult result;

    public TrackDisConnectRsp() {
        super(STANDARD, TUPLE);
    }

    public enum _Fields {
        RESULT
    }

    // Is-set setters, one per field in order; clearing an object field sets it to null.
    public void a(boolean value) {
        if (!value) {
            result = null;
        }
    }

    /** Validation before write and after read: nothing to check beyond what the schemes check. */
    public void e() {
    }

    public static TStruct f() {
        return STRUCT_DESC;
    }

    public static TField g() {
        return RESULT_FIELD_DESC;
    }
}
