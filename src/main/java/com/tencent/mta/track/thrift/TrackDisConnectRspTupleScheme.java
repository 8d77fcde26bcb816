/*
 * Encodes TrackDisConnectRsp in tuple form as the bare result struct, with no field headers or
 * presence bits.
 */
package com.tencent.mta.track.thrift;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.scheme.TupleScheme;

class TrackDisConnectRspTupleScheme extends TupleScheme<TrackDisConnectRsp>
{

	@Override
	public void write(TProtocol prot, TrackDisConnectRsp struct) throws TException
	{
		TTupleProtocol oprot = (TTupleProtocol) prot;
		// result must be non-null here, because it is written with no presence bit. read always
		// builds a new ReqResult.
		struct.result.write(oprot);
	}

	@Override
	public void read(TProtocol prot, TrackDisConnectRsp struct) throws TException
	{
		TTupleProtocol iprot = (TTupleProtocol) prot;
		struct.result = new ReqResult();
		struct.result.read(iprot);
		struct.a(true);
	}
}
