/*
 * Reads and writes a CommonResponse in Thrift's field-tagged standard encoding. Field 1 is the i32
 * seq, 2 is the i32 cmdType (passed through CommonCmdType.a), 3 is the nested ReqResult struct and
 * 4 is the string body. The TBase overrides cast and forward to the typed overloads, so any other
 * TBase type fails with ClassCastException. Reading runs until the STOP marker and skips what it
 * does not recognise. Writing always emits seq and emits the other fields only when present.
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

class CommonResponseStandardScheme extends StandardScheme {

    @Override
    public void write(TProtocol oprot, TBase base) throws TException {
        write(oprot, (CommonResponse) base);
    }

    @Override
    public void read(TProtocol iprot, TBase base) throws TException {
        read(iprot, (CommonResponse) base);
    }

    /**
     * Reads one field at a time. Each recognised field is stored and then followed by a one-letter
     * call with true.
     */
    public void read(TProtocol iprot, CommonResponse struct) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField schema = iprot.readFieldBegin();
            // The STOP marker is the loop's only normal exit.
            if (schema.type == TType.STOP) {
                break;
            }
            switch (schema.id) {
                case 1:
                    if (schema.type == TType.I32) {
                        struct.seq = iprot.readI32();
                        struct.a(true);
                    } else {
                        // A known id that arrives with the wrong wire type is skipped rather than
                        // rejected, so that field stays as it was.
                        TProtocolUtil.skip(iprot, schema.type);
                    }
                    break;
                case 2:
                    if (schema.type == TType.I32) {
                        struct.cmdType = CommonCmdType.a(iprot.readI32());
                        struct.b(true);
                    } else {
                        TProtocolUtil.skip(iprot, schema.type);
                    }
                    break;
                case 3:
                    if (schema.type == TType.STRUCT) {
                        // A fresh ReqResult replaces any previous one and reads its own nested
                        // fields and STOP from the same protocol.
                        struct.result = new ReqResult();
                        struct.result.read(iprot);
                        struct.c(true);
                    } else {
                        TProtocolUtil.skip(iprot, schema.type);
                    }
                    break;
                case 4:
                    if (schema.type == TType.STRING) {
                        struct.body = iprot.readString();
                        struct.d(true);
                    } else {
                        TProtocolUtil.skip(iprot, schema.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, schema.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        // Once the struct has ended, a false result from struct.d() makes the whole read fail with
        // TProtocolException.
        if (!struct.d()) {
            throw new TProtocolException("Required field 'seq' was not found in serialized data! Struct: " + toString());
        }
        struct.n();
    }

    public void write(TProtocol oprot, CommonResponse struct) throws TException {
        struct.n();
        oprot.writeStructBegin(CommonResponse.o());
        oprot.writeFieldBegin(CommonResponse.p());
        oprot.writeI32(struct.seq);
        oprot.writeFieldEnd();
        // cmdType and result are written only when non-null. body needs both a non-null value and
        // a true struct.m(). An absent field writes no bytes at all.
        if (struct.cmdType != null) {
            oprot.writeFieldBegin(CommonResponse.q());
            oprot.writeI32(struct.cmdType.getValue());
            oprot.writeFieldEnd();
        }
        if (struct.result != null) {
            oprot.writeFieldBegin(CommonResponse.r());
            struct.result.write(oprot);
            oprot.writeFieldEnd();
        }
        if (struct.body != null && struct.m()) {
            oprot.writeFieldBegin(CommonResponse.s());
            oprot.writeString(struct.body);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

}
