/*
 * Encodes TrackConnectReq in Thrift's tuple form. The first five fields are written by position
 * without ids, followed by a two-bit set saying which of deviceId and lastSessionId follow.
 * Because nothing on the wire names a field, readStruct must read in exactly the order writeStruct
 * writes.
 */
package com.tencent.mta.track.thrift;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.scheme.TupleScheme;

class TrackConnectReqTupleScheme extends TupleScheme {
    @Override
    public void write(TProtocol prot, TBase base) throws TException {
      writeStruct(prot, (TrackConnectReq) base);
    }

    @Override
    public void read(TProtocol prot, TBase base) throws TException {
      readStruct(prot, (TrackConnectReq) base);
    }

    public void writeStruct(TProtocol prot, TrackConnectReq struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      oprot.writeString(struct.sessionId);
      oprot.writeI16(struct.version);
      oprot.writeString(struct.appKey);
      oprot.writeString(struct.deviceInfo);
      // deviceType is dereferenced with no null check, so it must be set before writing.
      oprot.writeI32(struct.deviceType.getValue());
      BitSet optionals = new BitSet();
      if (struct.s()) {
        optionals.set(0);
      }
      if (struct.v()) {
        optionals.set(1);
      }
      // Bit 0 stands for deviceId and bit 1 for lastSessionId. For example, when only v() is true
      // the set is {1}, and the reader skips deviceId and reads one string as lastSessionId.
      oprot.writeBitSet(optionals, 2);
      if (struct.s()) {
        oprot.writeString(struct.deviceId);
      }
      if (struct.v()) {
        oprot.writeString(struct.lastSessionId);
      }
    }

    public void readStruct(TProtocol prot, TrackConnectReq struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      struct.sessionId = iprot.readString();
      struct.a(true);
      struct.version = iprot.readI16();
      struct.b(true);
      struct.appKey = iprot.readString();
      struct.c(true);
      struct.deviceInfo = iprot.readString();
      struct.d(true);
      struct.deviceType = DeviceType.a(iprot.readI32());
      struct.e(true);
      // The width 2 must equal the width the writer passed to writeBitSet.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.deviceId = iprot.readString();
        struct.f(true);
      }
      if (incoming.get(1)) {
        struct.lastSessionId = iprot.readString();
        struct.g(true);
      }
    }
  }
