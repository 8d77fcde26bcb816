package unnamed;

import com.tencent.mta.track.thrift.CommonRequest;
import com.tencent.mta.track.thrift.CommonResponse;
import com.tencent.mta.track.thrift.TrackPollReq;

import java.util.ArrayList;
import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;

/**
 * Layout: sessionId, then a 2-bit presence set, then the present values in bit order.
 */
class TrackPollReqTupleScheme extends TupleStructScheme<TrackPollReq>
{

	@Override
	public void writeFields(WireProtocol prot, TrackPollReq struct) throws TException
	{
		TTupleProtocol oprot = (TTupleProtocol) prot;
		// sessionId is written unconditionally ahead of the bit set, and readFields reads it back
		// from the same position.
		oprot.a(struct.sessionId);
		BitSet optionals = new BitSet();
		if (struct.g())
		{
			optionals.set(0);
		}
		if (struct.j())
		{
			optionals.set(1);
		}
		// Bit 0 marks cRequest and bit 1 marks sRspList. For example, only sRspList present gives
		// bits {1}.
		oprot.writeBitSet(optionals, 2);
		if (struct.g())
		{
			struct.cRequest.write(oprot);
		}
		if (struct.j())
		{
			{
				// Only a bare I32 count precedes the elements; no element type is written.
				oprot.writeI32(struct.sRspList.size());
				for (CommonResponse response : struct.sRspList)
				{
					response.write(oprot);
				}
			}
		}
	}

	@Override
	public void readFields(WireProtocol prot, TrackPollReq struct) throws TException
	{
		TTupleProtocol iprot = (TTupleProtocol) prot;
		struct.sessionId = iprot.u();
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
				// The element type is fixed to STRUCT here because the stream carries only the
				// count.
				ListHeader list = new ListHeader(TType.STRUCT,
					iprot.r());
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
