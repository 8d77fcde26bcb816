package unnamed;

import com.tencent.mta.track.thrift.TrackDisConnectReq;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TTupleProtocol;

/**
 * Positional encoding. sessionId is always written, followed by a one-bit mask for reason.
 */
class TrackDisConnectReqTupleScheme extends TupleStructScheme {
    @Override
    public void write(WireProtocol prot, TBase base) throws TException {
      writeStruct(prot, (TrackDisConnectReq) base);
    }

    @Override
    public void read(WireProtocol prot, TBase base) throws TException {
      readStruct(prot, (TrackDisConnectReq) base);
    }

    public void writeStruct(WireProtocol prot, TrackDisConnectReq struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      oprot.writeString(struct.sessionId);
      BitSet optionals = new BitSet();
      if (struct.g()) {
        optionals.set(0);
      }
      // When bit 0 is set, reason follows. When it is unset, nothing more is written.
      oprot.writeBitSet(optionals, 1);
      if (struct.g()) {
        oprot.writeString(struct.reason);
      }
    }

    public void readStruct(WireProtocol prot, TrackDisConnectReq struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      struct.sessionId = iprot.readString();
      struct.a(true);
      // One bit, matching the writer's width, or the following string is misread.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.reason = iprot.readString();
        struct.b(true);
      }
    }
  }
