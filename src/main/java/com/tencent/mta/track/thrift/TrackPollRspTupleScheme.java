/*
 * Encodes and decodes TrackPollRsp in tuple form. A three-bit presence set comes first, then
 * cResponse, sReqList and pollInterval for the bits that are set, in that order. read must consume
 * the same items in the same order.
 */
package com.tencent.mta.track.thrift;

import java.util.ArrayList;
import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.scheme.TupleScheme;

class TrackPollRspTupleScheme extends TupleScheme<TrackPollRsp>
{

	@Override
	public void write(TProtocol prot, TrackPollRsp struct) throws TException
	{
		TTupleProtocol oprot = (TTupleProtocol) prot;
		BitSet optionals = new BitSet();
		if (struct.d())
		{
			optionals.set(0);
		}
		if (struct.g())
		{
			optionals.set(1);
		}
		if (struct.j())
		{
			optionals.set(2);
		}
		// Bits 0, 1 and 2 come from d(), g() and j(). With cResponse and pollInterval present the
		// set is {0, 2}, so the struct is followed directly by the I32.
		oprot.writeBitSet(optionals, 3);
		if (struct.d())
		{
			struct.cResponse.write(oprot);
		}
		if (struct.g())
		{
			{
				// Only an I32 count precedes the elements; read assumes STRUCT elements.
				oprot.writeI32(struct.sReqList.size());
				for (CommonRequest request : struct.sReqList)
				{
					request.write(oprot);
				}
			}
		}
		if (struct.j())
		{
			oprot.writeI32(struct.pollInterval);
		}
	}

	@Override
	public void read(TProtocol prot, TrackPollRsp struct) throws TException
	{
		TTupleProtocol iprot = (TTupleProtocol) prot;
		// The bit count of 3 must match the width used in write.
		BitSet incoming = iprot.readBitSet(3);
		if (incoming.get(0))
		{
			struct.cResponse = new CommonResponse();
			struct.cResponse.read(iprot);
			struct.a(true);
		}
		if (incoming.get(1))
		{
			{
				TList list = new TList(TType.STRUCT,
					iprot.readI32());
				struct.sReqList = new ArrayList<CommonRequest>(list.size);
				CommonRequest request;
				for (int i = 0; i < list.size; ++i)
				{
					request = new CommonRequest();
					request.read(iprot);
					struct.sReqList.add(request);
				}
			}
			struct.b(true);
		}
		// pollInterval comes last, so it is read only after any list elements have been consumed.
		if (incoming.get(2))
		{
			struct.pollInterval = iprot.readI32();
			struct.c(true);
		}
	}
}
