/*
 * Reads and writes a ReqResult, an error code plus a message, in Thrift's field-tagged standard
 * encoding; write and read cast the TBase and delegate. Reading takes fields in any order and
 * skips unknown ids or mismatched types. There is no required-field check, so an empty struct
 * reads without error and leaves both fields as they were. h() runs at the end of every read and
 * at the start of every write.
 */
package com.tencent.mta.track.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

class ReqResultStandardScheme extends StandardScheme {

    @Override
    public void write(TProtocol protocol, TBase base) throws TException {
      writeStruct(protocol, (ReqResult) base);
    }

    @Override
    public void read(TProtocol protocol, TBase base) throws TException {
      readStruct(protocol, (ReqResult) base);
    }

    public void readStruct(TProtocol iprot, ReqResult struct) throws TException {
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
          case 1: // ERROR_CODE
            if (schemeField.type == TType.I32) {
              // The wire int is passed through ErrorCode.a, and only the result is stored.
              struct.errorCode = ErrorCode.a(iprot.readI32());
              struct.a(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ERROR_MSG
            if (schemeField.type == TType.STRING) {
              struct.errorMsg = iprot.readString();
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

      struct.h();
    }

    public void writeStruct(TProtocol oprot, ReqResult struct) throws TException {
      struct.h();
      oprot.writeStructBegin(ReqResult.i());
      // A null errorCode is left out entirely. errorMsg needs both a non-null value and g()
      // returning true.
      if (struct.errorCode != null) {
        oprot.writeFieldBegin(ReqResult.j());
        oprot.writeI32(struct.errorCode.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.errorMsg != null) {
        if (struct.g()) {
          oprot.writeFieldBegin(ReqResult.k());
          oprot.writeString(struct.errorMsg);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker ends the reader's field loop; without it, following bytes would be taken
      // as field headers.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }
