// Stand-in for Tencent MTA's Thrift struct MtaTrackRpc.connect_args (not served): the fields, isset flags,
// descriptors and letter-named calls of this package's schemes in src/main/java; read/write run those schemes.
package com.tencent.mta.track.thrift;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.SchemeFactory;

public class MtaTrackRpc$connect_args extends TrackStruct {

    private static final TStruct STRUCT_DESC = new TStruct("connect_args");
    private static final TField REQ_FIELD_DESC = new TField("req", TType.STRUCT, (short) 1);
    private static final SchemeFactory STANDARD = new ConnectArgsStandardSchemeFactory(null);
    private static final SchemeFactory TUPLE = new ConnectArgsTupleSchemeFactory(null);

    public TrackConnectReq req;

    public MtaTrackRpc$connect_args() {
        super(STANDARD, TUPLE);
    }

    // Is-set setters, one per field in order; clearing an object field sets it to null.
    public void a(boolean value) {
        if (!value) {
            req = null;
        }
    }

    /** Whether req is set. */
    public boolean d() {
        return req != null;
    }

    /** Validation before write and after read: nothing to check beyond what the schemes check. */
    public void e() {
    }

    public static TStruct f() {
        return STRUCT_DESC;
    }

    public static TField g() {
        return REQ_FIELD_DESC;
    }
}
