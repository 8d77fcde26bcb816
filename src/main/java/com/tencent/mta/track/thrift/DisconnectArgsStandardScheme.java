/*
 * Reads and writes the disconnect call's argument struct in Thrift's field-tagged standard
 * encoding. Its field 1 holds a nested TrackDisConnectReq named req. The TBase overrides cast to
 * MtaTrackRpc$disconnect_args and forward to the typed overloads. struct.e() runs once reading
 * ends and before writing begins.
 */
package com.tencent.mta.track.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

class DisconnectArgsStandardScheme extends StandardScheme {

    @Override
    public void write(TProtocol oprot, TBase base) throws TException {
        write(oprot, (MtaTrackRpc$disconnect_args) base);
    }

    @Override
    public void read(TProtocol iprot, TBase base) throws TException {
        read(iprot, (MtaTrackRpc$disconnect_args) base);
    }

    /**
     * Stops at STOP. Ids other than 1, and id 1 with a non-struct type, are skipped with
     * TProtocolUtil.skip, so extra or mismatched fields do not break the read.
     */
    public void read(TProtocol iprot, MtaTrackRpc$disconnect_args struct) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField schema = iprot.readFieldBegin();
            if (schema.type == TType.STOP) {
                break;
            }
            switch (schema.id) {
                case 1:
                    if (schema.type == TType.STRUCT) {
                        // A new TrackDisConnectReq replaces any previous req before it reads its
                        // own fields.
                        struct.req = new TrackDisConnectReq();
                        struct.req.read(iprot);
                        struct.a(true);
                    } else {
                        TProtocolUtil.skip(iprot, schema.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, schema.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        struct.e();
    }

    public void write(TProtocol oprot, MtaTrackRpc$disconnect_args struct) throws TException {
        struct.e();
        oprot.writeStructBegin(MtaTrackRpc$disconnect_args.f());
        // When req is null, the output is a struct that contains only the STOP marker.
        if (struct.req != null) {
            oprot.writeFieldBegin(MtaTrackRpc$disconnect_args.g());
            struct.req.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

}
