/*
 * Reads and writes a TrackConnectReq in Thrift's field-tagged standard encoding; the write and
 * read overrides cast the TBase and hand off to writeStruct and readStruct. The struct has seven
 * ids: five strings, a 16-bit version, and an int passed through DeviceType.a. Reading accepts
 * fields in any order and skips unknown ids or mismatched wire types, then fails if g() is false
 * and finally calls w(). Writing calls w() first and always emits version. Every other field is
 * emitted only when non-null, and deviceId and lastSessionId also depend on s() and v().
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

class TrackConnectReqStandardScheme extends StandardScheme {

    @Override
    public void write(TProtocol protocol, TBase base) throws TException {
      writeStruct(protocol, (TrackConnectReq) base);
    }

    @Override
    public void read(TProtocol protocol, TBase base) throws TException {
      readStruct(protocol, (TrackConnectReq) base);
    }

    public void readStruct(TProtocol iprot, TrackConnectReq struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // field type 0 marks the end of the struct
        if (schemeField.type == TType.STOP) { 
          break;
        }
        // Each case checks the wire type before reading. For example, a version sent as I32
        // instead of I16 falls to the skip branch and is not stored.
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
              // version travels as a signed 16-bit value, so on the wire it ranges from -32768 to
              // 32767.
              struct.version = iprot.readI16();
              struct.b(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // APP_KEY
            if (schemeField.type == TType.STRING) {
              struct.appKey = iprot.readString();
              struct.c(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // DEVICE_INFO
            if (schemeField.type == TType.STRING) {
              struct.deviceInfo = iprot.readString();
              struct.d(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // DEVICE_TYPE
            if (schemeField.type == TType.I32) {
              struct.deviceType = DeviceType.a(iprot.readI32());
              struct.e(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // DEVICE_ID
            if (schemeField.type == TType.STRING) {
              struct.deviceId = iprot.readString();
              struct.f(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // LAST_SESSION_ID
            if (schemeField.type == TType.STRING) {
              struct.lastSessionId = iprot.readString();
              struct.g(true);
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

      // This runs after the whole struct is consumed. When g() is false, the read ends in an
      // exception whose message names version, and w() is not reached.
      if (!struct.g()) {
        throw new TProtocolException("Required field 'version' was not found in serialized data! Struct: " + toString());
      }
      struct.w();
    }

    public void writeStruct(TProtocol oprot, TrackConnectReq struct) throws TException {
      // w() is called before anything is written, so if it throws, the output is untouched.
      struct.w();
      oprot.writeStructBegin(TrackConnectReq.x());
      if (struct.sessionId != null) {
        oprot.writeFieldBegin(TrackConnectReq.y());
        oprot.writeString(struct.sessionId);
        oprot.writeFieldEnd();
      }
      // version is written every time with no null or flag guard, matching the required check on
      // the read side.
      oprot.writeFieldBegin(TrackConnectReq.z());
      oprot.writeI16(struct.version);
      oprot.writeFieldEnd();
      if (struct.appKey != null) {
        oprot.writeFieldBegin(TrackConnectReq.A());
        oprot.writeString(struct.appKey);
        oprot.writeFieldEnd();
      }
      if (struct.deviceInfo != null) {
        oprot.writeFieldBegin(TrackConnectReq.B());
        oprot.writeString(struct.deviceInfo);
        oprot.writeFieldEnd();
      }
      if (struct.deviceType != null) {
        oprot.writeFieldBegin(TrackConnectReq.C());
        // The enum goes out as its getValue() int, and the reader turns it back through
        // DeviceType.a.
        oprot.writeI32(struct.deviceType.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.deviceId != null) {
        // deviceId needs a non-null value and s() returning true; lastSessionId below likewise
        // needs v(). A non-null value alone is not enough for either.
        if (struct.s()) {
          oprot.writeFieldBegin(TrackConnectReq.D());
          oprot.writeString(struct.deviceId);
          oprot.writeFieldEnd();
        }
      }
      if (struct.lastSessionId != null) {
        if (struct.v()) {
          oprot.writeFieldBegin(TrackConnectReq.E());
          oprot.writeString(struct.lastSessionId);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker ends the reader's loop; without it, following bytes would be read as field
      // headers.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }
