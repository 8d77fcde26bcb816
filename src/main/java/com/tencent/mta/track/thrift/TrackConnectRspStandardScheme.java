/*
 * Reads and writes a TrackConnectRsp in Thrift's field-tagged standard encoding: a session id
 * string, a 16-bit version, a nested ReqResult and an int poll interval. The write and read
 * overrides cast the TBase and delegate. Reading matches fields by id and wire type and skips
 * everything else, then runs the g() and m() checks before n(). Writing runs n() first and always
 * emits version and pollInterval; sessionId and result are emitted only when non-null.
 */
package com.tencent.mta.track.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

class TrackConnectRspStandardScheme extends StandardScheme {

    @Override
    public void write(TProtocol protocol, TBase base) throws TException {
      writeStruct(protocol, (TrackConnectRsp) base);
    }

    @Override
    public void read(TProtocol protocol, TBase base) throws TException {
      readStruct(protocol, (TrackConnectRsp) base);
    }

    public void readStruct(TProtocol iprot, TrackConnectRsp struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // field type 0 marks the end of the struct
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // SESSION_ID
            if (schemeField.type == TType.STRING) {
              struct.sessionId = iprot.readString();
              struct.a(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // VERSION
            if (schemeField.type == TType.I16) {
              struct.version = iprot.readI16();
              struct.b(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // RESULT
            if (schemeField.type == TType.STRUCT) {
              // A fresh ReqResult is created for each occurrence and reads itself from the same
              // protocol. It consumes the nested struct up to its own stop marker before this loop
              // continues.
              struct.result = new ReqResult();
              struct.result.read(iprot);
              struct.c(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // POLL_INTERVAL
            if (schemeField.type == TType.I32) {
              struct.pollInterval = iprot.readI32();
              struct.d(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Both checks run only after the whole struct is consumed. g() is checked first, so when
      // both fail, the exception names version.
      if (!struct.g()) {
        throw new TProtocolException("Required field 'version' was not found in serialized data! Struct: " + toString());
      }
      if (!struct.m()) {
        throw new TProtocolException("Required field 'pollInterval' was not found in serialized data! Struct: " + toString());
      }
      struct.n();
    }

    public void writeStruct(TProtocol oprot, TrackConnectRsp struct) throws TException {
      struct.n();
      oprot.writeStructBegin(TrackConnectRsp.o());
      if (struct.sessionId != null) {
        oprot.writeFieldBegin(TrackConnectRsp.p());
        oprot.writeString(struct.sessionId);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(TrackConnectRsp.q());
      oprot.writeI16(struct.version);
      oprot.writeFieldEnd();
      if (struct.result != null) {
        oprot.writeFieldBegin(TrackConnectRsp.r());
        // The nested result writes its own struct begin, fields and stop marker between this
        // field's begin and end.
        struct.result.write(oprot);
        oprot.writeFieldEnd();
      }
      // pollInterval, like version, is written with no null or flag check.
      oprot.writeFieldBegin(TrackConnectRsp.s());
      oprot.writeI32(struct.pollInterval);
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }
