/*
 * Encodes and decodes TrackPollReq in tuple form. sessionId comes first, then a two-bit set, then
 * cRequest and sRspList for whichever bits are set, in that order. read follows exactly the same
 * sequence.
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

class TrackPollReqTupleScheme extends TupleScheme<TrackPollReq>
{

	@Override
	public void write(TProtocol prot, TrackPollReq struct) throws TException
	{
		TTupleProtocol oprot = (TTupleProtocol) prot;
		// sessionId is written unconditionally ahead of the bit set, and read reads it back
		// from the same position.
		oprot.writeString(struct.sessionId);
		BitSet optionals = new BitSet();
		if (struct.g())
		{
			optionals.set(0);
		}
		if (struct.j())
		{
			optionals.set(1);
		}
		// Bit 0 comes from g() and bit 1 from j(). With only j() true the set is {1}, so cRequest
		// is left out and the list count follows directly.
		oprot.writeBitSet(optionals, 2);
		if (struct.g())
		{
			struct.cRequest.write(oprot);
		}
		if (struct.j())
		{
			{
				// Only an I32 count comes before the elements, with no element type; read assumes
				// STRUCT elements.
				oprot.writeI32(struct.sRspList.size());
				for (CommonResponse response : struct.sRspList)
				{
					response.write(oprot);
				}
			}
		}
	}

	@Override
	public void read(TProtocol prot, TrackPollReq struct) throws TException
	{
		TTupleProtocol iprot = (TTupleProtocol) prot;
		struct.sessionId = iprot.readString();
		struct.a(true);
		BitSet incoming = iprot.readBitSet(2);
		if (incoming.get(0))
		{
			struct.cRequest = new CommonRequest();
			struct.cRequest.read(iprot);
			struct.b(true);
		}
		if (incoming.get(1))
		{
			{
				// The TList is built here from the count alone, because the tuple form carries no
				// list header.
				TList list = new TList(TType.STRUCT,
					iprot.readI32());
				struct.sRspList = new ArrayList<CommonResponse>(list.size);
				CommonResponse response;
				for (int i = 0; i < list.size; ++i)
				{
					response = new CommonResponse();
					response.read(iprot);
					struct.sRspList.add(response);
				}
			}
			struct.c(true);
		}
	}
}
