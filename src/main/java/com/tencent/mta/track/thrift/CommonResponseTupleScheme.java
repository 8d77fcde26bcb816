/*
 * Encodes a CommonResponse in Thrift's tuple form, which carries no field ids. seq, cmdType and
 * result are always written in that order, followed by a one-bit set that says whether body
 * follows.
 */
package com.tencent.mta.track.thrift;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.scheme.TupleScheme;

class CommonResponseTupleScheme extends TupleScheme {

    @Override
    public void write(TProtocol prot, TBase base) throws TException {
        write(prot, (CommonResponse) base);
    }

    @Override
    public void read(TProtocol prot, TBase base) throws TException {
        read(prot, (CommonResponse) base);
    }

    /**
     * Requires cmdType and result to be non-null, since both are dereferenced without checks. body
     * is written only when struct.m() is true.
     */
    public void write(TProtocol prot, CommonResponse struct) throws TException {
        TTupleProtocol oprot = (TTupleProtocol) prot;
        oprot.writeI32(struct.seq);
        oprot.writeI32(struct.cmdType.getValue());
        struct.result.write(oprot);
        BitSet optionals = new BitSet();
        if (struct.m()) {
            optionals.set(0);
        }
        oprot.writeBitSet(optionals, 1);
        if (struct.m()) {
            oprot.writeString(struct.body);
        }
    }

    /**
     * Must consume exactly the order that write produced. The width-1 BitSet decides whether one
     * more string is read into body.
     */
    public void read(TProtocol prot, CommonResponse struct) throws TException {
        TTupleProtocol iprot = (TTupleProtocol) prot;
        struct.seq = iprot.readI32();
        struct.a(true);
        struct.cmdType = CommonCmdType.a(iprot.readI32());
        struct.b(true);
        struct.result = new ReqResult();
        struct.result.read(iprot);
        struct.c(true);
        BitSet incoming = iprot.readBitSet(1);
        if (incoming.get(0)) {
            struct.body = iprot.readString();
            struct.d(true);
        }
    }
}
