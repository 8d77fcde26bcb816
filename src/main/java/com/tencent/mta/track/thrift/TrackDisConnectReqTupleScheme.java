/*
 * Encodes TrackDisConnectReq in Thrift's tuple form: the session id by position, a one-bit set,
 * then the reason only when that bit is on. There are no field ids, so reader and writer must keep
 * this order.
 */
package com.tencent.mta.track.thrift;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.scheme.TupleScheme;

class TrackDisConnectReqTupleScheme extends TupleScheme {
    @Override
    public void write(TProtocol prot, TBase base) throws TException {
      writeStruct(prot, (TrackDisConnectReq) base);
    }

    @Override
    public void read(TProtocol prot, TBase base) throws TException {
      readStruct(prot, (TrackDisConnectReq) base);
    }

    public void writeStruct(TProtocol prot, TrackDisConnectReq struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // In this form sessionId is written unconditionally, unlike the standard scheme, which
      // leaves it out when null.
      oprot.writeString(struct.sessionId);
      BitSet optionals = new BitSet();
      if (struct.g()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.g()) {
        oprot.writeString(struct.reason);
      }
    }

    public void readStruct(TProtocol prot, TrackDisConnectReq struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      struct.sessionId = iprot.readString();
      struct.a(true);
      // The width 1 must match the writer's writeBitSet(optionals, 1).
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.reason = iprot.readString();
        struct.b(true);
      }
    }
  }
