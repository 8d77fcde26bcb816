/*
 * Encodes the disconnect arguments in Thrift's tuple form: a one-bit set, then req's own encoding
 * when the bit is on.
 */
package com.tencent.mta.track.thrift;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.scheme.TupleScheme;

class DisconnectArgsTupleScheme extends TupleScheme {

    @Override
    public void write(TProtocol prot, TBase base) throws TException {
        write(prot, (MtaTrackRpc$disconnect_args) base);
    }

    @Override
    public void read(TProtocol prot, TBase base) throws TException {
        read(prot, (MtaTrackRpc$disconnect_args) base);
    }

    /**
     * The same struct.d() test sets bit 0 and decides whether req is written, so the bit the
     * reader checks matches what follows it.
     */
    public void write(TProtocol prot, MtaTrackRpc$disconnect_args struct) throws TException {
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (struct.d()) {
            optionals.set(0);
        }
        oprot.writeBitSet(optionals, 1);
        if (struct.d()) {
            struct.req.write(oprot);
        }
    }

    /**
     * Reads the one-bit set. A new TrackDisConnectReq is created and read only when bit 0 is on;
     * otherwise req is left as it was.
     */
    public void read(TProtocol prot, MtaTrackRpc$disconnect_args struct) throws TException {
        TTupleProtocol iprot = (TTupleProtocol) prot;
        BitSet incoming = iprot.readBitSet(1);
        if (incoming.get(0)) {
            struct.req = new TrackDisConnectReq();
            struct.req.read(iprot);
            struct.a(true);
        }
    }
}
