package unnamed;

import com.tencent.mta.track.thrift.CommonRequest;
import com.tencent.mta.track.thrift.CommonResponse;
import com.tencent.mta.track.thrift.TrackPollRsp;

import java.util.ArrayList;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;

/**
 * Reads and writes TrackPollRsp as id-tagged fields. Unknown ids and mismatched types are skipped.
 */
class TrackPollRspStandardScheme extends StructScheme<TrackPollRsp>
{

	@Override
	public void readFields(WireProtocol iprot, TrackPollRsp struct) throws TException
	{
		FieldHeader schemeField;
		iprot.readStructBegin();
		while (true)
		{
			schemeField = iprot.readFieldBegin();
			if (schemeField.type == TType.STOP)
			{
				break;
			}
			switch (schemeField.id)
			{
			case 1: // cResponse
				if (schemeField.type == TType.STRUCT)
				{
					struct.cResponse = new CommonResponse();
					struct.cResponse.read(iprot);
					struct.a(true);
				}
				else
				{
					ProtocolSkipper
						.skip(iprot, schemeField.type);
				}
				break;
			case 2: // sReqList
				if (schemeField.type == TType.LIST)
				{
					// The list is pre-sized from the header count; a count of 0 yields an empty
					// list.
					ListHeader list = iprot.readListBegin();
					struct.sReqList = new ArrayList<CommonRequest>(
						list.size);
					CommonRequest request;
					for (int i = 0; i < list.size; ++i)
					{
						request = new CommonRequest();
						request.read(iprot);
						struct.sReqList.add(request);
					}
					iprot.readListEnd();
					struct.b(true);
				}
				else
				{
					ProtocolSkipper
						.skip(iprot, schemeField.type);
				}
				break;
			case 3: // pollInterval
				// pollInterval is accepted only as I32. Any other type is skipped and the field is
				// left unchanged.
				if (schemeField.type == TType.I32)
				{
					struct.pollInterval = iprot.readI32();
					struct.c(true);
				}
				else
				{
					ProtocolSkipper
						.skip(iprot, schemeField.type);
				}
				break;
			default:
				ProtocolSkipper
					.skip(iprot, schemeField.type);
			}
			iprot.readFieldEnd();
		}
		iprot.readStructEnd();

		struct.k();
	}

	@Override
	public void writeFields(WireProtocol oprot, TrackPollRsp struct) throws TException
	{
		// struct.k() runs before anything is written, so a throw leaves the output untouched.
		struct.k();

		oprot.writeStructBegin(TrackPollRsp.l());
		if (struct.cResponse != null && struct.d())
		{
			oprot.writeFieldBegin(TrackPollRsp.m());
			struct.cResponse.write(oprot);
			oprot.writeFieldEnd();
		}
		if (struct.sReqList != null && struct.g())
		{
			oprot.writeFieldBegin(TrackPollRsp.n());
			oprot.writeListBegin(new ListHeader(TType.STRUCT,
				struct.sReqList.size()));
			for (CommonRequest request : struct.sReqList)
			{
				request.write(oprot);
			}
			oprot.writeListEnd();
			oprot.writeFieldEnd();
		}
		// pollInterval is a primitive with no null check, so whether it is written depends only on
		// j().
		if (struct.j())
		{
			oprot.writeFieldBegin(TrackPollRsp.o());
			oprot.writeI32(struct.pollInterval);
			oprot.writeFieldEnd();
		}
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

}
