/*
 * Encodes TrackConnectRsp in Thrift's tuple form as four values by position: session id, version,
 * nested result and poll interval. There is no bit set because every field is written
 * unconditionally, and readStruct follows the same order.
 */
package com.tencent.mta.track.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.scheme.TupleScheme;

class TrackConnectRspTupleScheme extends TupleScheme {
    @Override
    public void write(TProtocol prot, TBase base) throws TException {
      writeStruct(prot, (TrackConnectRsp) base);
    }

    @Override
    public void read(TProtocol prot, TBase base) throws TException {
      readStruct(prot, (TrackConnectRsp) base);
    }

    public void writeStruct(TProtocol prot, TrackConnectRsp struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      oprot.writeString(struct.sessionId);
      oprot.writeI16(struct.version);
      // result is dereferenced with no null check, so it must be set; it writes itself through the
      // same oprot.
      struct.result.write(oprot);
      oprot.writeI32(struct.pollInterval);
    }

    public void readStruct(TProtocol prot, TrackConnectRsp struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      struct.sessionId = iprot.readString();
      struct.a(true);
      struct.version = iprot.readI16();
      struct.b(true);
      // A new ReqResult is always created here, replacing any earlier one.
      struct.result = new ReqResult();
      struct.result.read(iprot);
      struct.c(true);
      struct.pollInterval = iprot.readI32();
      struct.d(true);
    }
  }
