// Stand-in for Tencent MTA's generated Thrift structs (com.tencent.mta is not served): the shared
// TBase part. read/write pick the struct's tuple scheme for a TTupleProtocol, else its standard one.
package com.tencent.mta.track.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.TupleScheme;

abstract class TrackStruct implements TBase {

    private final SchemeFactory standard;
    private final SchemeFactory tuple;

    TrackStruct(SchemeFactory standard, SchemeFactory tuple) {
        this.standard = standard;
        this.tuple = tuple;
    }

    private IScheme scheme(TProtocol prot) {
        SchemeFactory factory = TupleScheme.class.equals(prot.getScheme()) ? tuple : standard;
        return factory.getScheme();
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        scheme(iprot).read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        scheme(oprot).write(oprot, this);
    }

    // The generic TBase accessors below are not used by the schemes.
    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isSet(TFieldIdEnum field) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public TBase deepCopy() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int compareTo(Object other) {
        throw new UnsupportedOperationException();
    }
}
