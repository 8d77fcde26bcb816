// Stand-in for Tencent MTA's Thrift struct MtaTrackRpc.connect_result (not served): the fields, isset flags,
// descriptors and letter-named calls of this package's schemes in src/main/java; read/write run those schemes.
package com.tencent.mta.track.thrift;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.SchemeFactory;

public class MtaTrackRpc$connect_result extends TrackStruct {

    private static final TStruct STRUCT_DESC = new TStruct("connect_result");
    private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short) 0);
    private static final SchemeFactory STANDARD = new ConnectResultStandardSchemeFactory(null);
    private static final SchemeFactory TUPLE = new ConnectResultTupleSchemeFactory(null);

    public TrackConnectRsp success;

    public MtaTrackRpc$connect_result() {
        super(STANDARD, TUPLE);
    }

    // Is-set setters, one per field in order; clearing an object field sets it to null.
    public void a(boolean value) {
        if (!value) {
            success = null;
        }
    }

    /** Whether success is set. */
    public boolean d() {
        return success != null;
    }

    /** Validation before write and after read: nothing to check beyond what the schemes check. */
    public void e() {
    }

    public static TStruct f() {
        return STRUCT_DESC;
    }

    public static TField g() {
        return SUCCESS_FIELD_DESC;
    }
}
