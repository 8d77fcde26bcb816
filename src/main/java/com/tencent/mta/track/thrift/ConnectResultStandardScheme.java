/*
 * Reads and writes the connect call's result struct in Thrift's field-tagged standard encoding.
 * Its single field, id 0, holds a nested TrackConnectRsp named success. The TBase overrides cast
 * to MtaTrackRpc$connect_result and forward to the typed overloads. struct.e() runs after reading
 * ends and before writing starts.
 */
package com.tencent.mta.track.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

class ConnectResultStandardScheme extends StandardScheme {

    @Override
    public void write(TProtocol oprot, TBase base) throws TException {
        write(oprot, (MtaTrackRpc$connect_result) base);
    }

    @Override
    public void read(TProtocol iprot, TBase base) throws TException {
        read(iprot, (MtaTrackRpc$connect_result) base);
    }

    /**
     * Loops until STOP. Unknown ids and type mismatches are skipped with TProtocolUtil.skip.
     */
    public void read(TProtocol iprot, MtaTrackRpc$connect_result struct) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField schema = iprot.readFieldBegin();
            if (schema.type == TType.STOP) {
                break;
            }
            switch (schema.id) {
                // The result uses field id 0, while the argument structs use id 1. A
                // TrackConnectRsp arriving under any other id is skipped.
                case 0:
                    if (schema.type == TType.STRUCT) {
                        struct.success = new TrackConnectRsp();
                        struct.success.read(iprot);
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

    public void write(TProtocol oprot, MtaTrackRpc$connect_result struct) throws TException {
        struct.e();
        oprot.writeStructBegin(MtaTrackRpc$connect_result.f());
        // With success null, only the STOP marker is written, so a reader leaves success unset.
        if (struct.success != null) {
            oprot.writeFieldBegin(MtaTrackRpc$connect_result.g());
            struct.success.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

}
