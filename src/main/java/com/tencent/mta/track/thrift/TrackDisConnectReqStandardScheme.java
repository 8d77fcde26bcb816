/*
 * Reads and writes a TrackDisConnectReq, a session id and a reason string, in Thrift's
 * field-tagged standard encoding; write and read cast and delegate. Reading takes fields in any
 * order and skips unknown ids and mismatched types. There is no required-field check, so any
 * combination of the two fields, including neither, is accepted before h() runs.
 */
package com.tencent.mta.track.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

class TrackDisConnectReqStandardScheme extends StandardScheme {

    @Override
    public void write(TProtocol protocol, TBase base) throws TException {
      writeStruct(protocol, (TrackDisConnectReq) base);
    }

    @Override
    public void read(TProtocol protocol, TBase base) throws TException {
      readStruct(protocol, (TrackDisConnectReq) base);
    }

    public void readStruct(TProtocol iprot, TrackDisConnectReq struct) throws TException {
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
          case 2: // REASON
            if (schemeField.type == TType.STRING) {
              struct.reason = iprot.readString();
              struct.b(true);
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

      // h() runs after the stop marker has been consumed, and writeStruct also calls it before any
      // output.
      struct.h();
    }

    public void writeStruct(TProtocol oprot, TrackDisConnectReq struct) throws TException {
      struct.h();
      oprot.writeStructBegin(TrackDisConnectReq.i());
      // A null sessionId is left out, so a reader of this output keeps whatever sessionId its
      // struct already had.
      if (struct.sessionId != null) {
        oprot.writeFieldBegin(TrackDisConnectReq.j());
        oprot.writeString(struct.sessionId);
        oprot.writeFieldEnd();
      }
      if (struct.reason != null) {
        // reason is written only when it is non-null and g() also returns true.
        if (struct.g()) {
          oprot.writeFieldBegin(TrackDisConnectReq.k());
          oprot.writeString(struct.reason);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker ends the reader's field loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }
