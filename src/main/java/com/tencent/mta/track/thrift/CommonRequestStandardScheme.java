/*
 * Reads and writes a CommonRequest in Thrift's standard encoding, where each value follows a
 * header giving its numeric id and wire type. The write and read overrides only cast the TBase and
 * hand it to writeStruct or readStruct. Reading stores the three known fields and skips anything
 * else, then fails when d() is false. Writing always emits seq and emits cmdType and body only
 * when they are set.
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

class CommonRequestStandardScheme extends StandardScheme {

    @Override
    public void write(TProtocol protocol, TBase base) throws TException {
      writeStruct(protocol, (CommonRequest) base);
    }

    @Override
    public void read(TProtocol protocol, TBase base) throws TException {
      readStruct(protocol, (CommonRequest) base);
    }

    public void readStruct(TProtocol iprot, CommonRequest struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // field type 0 marks the end of the struct
        if (schemeField.type == TType.STOP) { 
          break;
        }
        // Fields are matched by numeric id, so they may arrive in any order. A known id whose wire
        // type does not match is skipped rather than misread, and that field keeps its previous
        // value.
        switch (schemeField.id) {
          case 1: // SEQ
            if (schemeField.type == TType.I32) {
              struct.seq = iprot.readI32();
              struct.a(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CMD_TYPE
            if (schemeField.type == TType.I32) {
              // The int read from the wire is passed through CommonCmdType.a, and only the result
              // is stored; the raw number is not kept.
              struct.cmdType = CommonCmdType.a(iprot.readI32());
              struct.b(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // BODY
            if (schemeField.type == TType.STRING) {
              struct.body = iprot.readString();
              struct.c(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are consumed and ignored, so the stream stays aligned for the next
            // header.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // This check runs only after the stop marker, so the whole struct has been consumed first.
      // When d() is false, the read ends with an exception naming seq, and k() is not reached.
      if (!struct.d()) {
        throw new TProtocolException("Required field 'seq' was not found in serialized data! Struct: " + toString());
      }
      struct.k();
    }

    public void writeStruct(TProtocol oprot, CommonRequest struct) throws TException {
      // k() runs before any bytes go out, so if it throws, nothing has been written.
      struct.k();
      oprot.writeStructBegin(CommonRequest.l());
      // seq has no null or flag check and is present in every encoding.
      oprot.writeFieldBegin(CommonRequest.m());
      oprot.writeI32(struct.seq);
      oprot.writeFieldEnd();
      if (struct.cmdType != null) {
        oprot.writeFieldBegin(CommonRequest.n());
        oprot.writeI32(struct.cmdType.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.body != null) {
        // body needs a non-null value and j() returning true; a null body is simply left out.
        if (struct.j()) {
          oprot.writeFieldBegin(CommonRequest.o());
          oprot.writeString(struct.body);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }
