/*
 * Encodes ReqResult in Thrift's tuple form, which has no field ids or stop marker. The writer and
 * reader must handle values in the same order: the error code int, a one-bit set, then the message
 * only when that bit is on.
 */
package com.tencent.mta.track.thrift;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.scheme.TupleScheme;

class ReqResultTupleScheme extends TupleScheme {
    @Override
    public void write(TProtocol prot, TBase base) throws TException {
      writeStruct(prot, (ReqResult) base);
    }

    @Override
    public void read(TProtocol prot, TBase base) throws TException {
      readStruct(prot, (ReqResult) base);
    }

    public void writeStruct(TProtocol prot, ReqResult struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // errorCode is dereferenced with no null check, so it must be set before writing.
      oprot.writeI32(struct.errorCode.getValue());
      BitSet optionals = new BitSet();
      if (struct.g()) {
        optionals.set(0);
      }
      // The width 1 must match readBitSet(1) on the reading side, or the reader loses its place.
      oprot.writeBitSet(optionals, 1);
      if (struct.g()) {
        oprot.writeString(struct.errorMsg);
      }
    }

    public void readStruct(TProtocol prot, ReqResult struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      struct.errorCode = ErrorCode.a(iprot.readI32());
      struct.a(true);
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.errorMsg = iprot.readString();
        struct.b(true);
      }
    }
  }
