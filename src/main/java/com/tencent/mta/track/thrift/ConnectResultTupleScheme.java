/*
 * Encodes the connect result in Thrift's tuple form as a one-bit set, followed by success's own
 * encoding when the bit is on.
 */
package com.tencent.mta.track.thrift;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.scheme.TupleScheme;

class ConnectResultTupleScheme extends TupleScheme {

    @Override
    public void write(TProtocol prot, TBase base) throws TException {
        write(prot, (MtaTrackRpc$connect_result) base);
    }

    @Override
    public void read(TProtocol prot, TBase base) throws TException {
        read(prot, (MtaTrackRpc$connect_result) base);
    }

    /**
     * struct.d() both sets bit 0 and decides whether success is written, which keeps the header
     * bit and the payload in step.
     */
    public void write(TProtocol prot, MtaTrackRpc$connect_result struct) throws TException {
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (struct.d()) {
            optionals.set(0);
        }
        oprot.writeBitSet(optionals, 1);
        if (struct.d()) {
            struct.success.write(oprot);
        }
    }

    /**
     * Reads exactly one bit. When it is clear, nothing else is consumed and success keeps its
     * previous value.
     */
    public void read(TProtocol prot, MtaTrackRpc$connect_result struct) throws TException {
        TTupleProtocol iprot = (TTupleProtocol) prot;
        BitSet incoming = iprot.readBitSet(1);
        if (incoming.get(0)) {
            struct.success = new TrackConnectRsp();
            struct.success.read(iprot);
            struct.a(true);
        }
    }
}
