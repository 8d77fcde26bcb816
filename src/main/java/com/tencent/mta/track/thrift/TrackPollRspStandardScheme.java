/*
 * Reads and writes TrackPollRsp with Thrift's field-tagged standard protocol. Its fields are
 * cResponse (id 1, a CommonResponse), sReqList (id 2, a list of CommonRequest) and pollInterval
 * (id 3, an I32). read loops over tagged fields until STOP and skips unknown ids and mismatched
 * types. write emits each field under its own condition.
 */
package com.tencent.mta.track.thrift;

import java.util.ArrayList;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class TrackPollRspStandardScheme extends StandardScheme<TrackPollRsp>
{

	@Override
	public void read(TProtocol iprot, TrackPollRsp struct) throws TException
	{
		TField schemeField;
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
					TProtocolUtil
						.skip(iprot, schemeField.type);
				}
				break;
			case 2: // sReqList
				if (schemeField.type == TType.LIST)
				{
					// The list header gives the element count; for example, a size of 3 reads
					// three CommonRequest structs in order.
					TList list = iprot.readListBegin();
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
					TProtocolUtil
						.skip(iprot, schemeField.type);
				}
				break;
			case 3: // pollInterval
				// A pollInterval that arrives with any type other than I32 is skipped, which
				// leaves the field as it was.
				if (schemeField.type == TType.I32)
				{
					struct.pollInterval = iprot.readI32();
					struct.c(true);
				}
				else
				{
					TProtocolUtil
						.skip(iprot, schemeField.type);
				}
				break;
			default:
				TProtocolUtil
					.skip(iprot, schemeField.type);
			}
			iprot.readFieldEnd();
		}
		iprot.readStructEnd();

		// k() runs only after the whole struct, STOP included, has been read; write also calls it
		// first.
		struct.k();
	}

	@Override
	public void write(TProtocol oprot, TrackPollRsp struct) throws TException
	{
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
			oprot.writeListBegin(new TList(TType.STRUCT,
				struct.sReqList.size()));
			for (CommonRequest request : struct.sReqList)
			{
				request.write(oprot);
			}
			oprot.writeListEnd();
			oprot.writeFieldEnd();
		}
		// pollInterval is a primitive, so no null check applies, and whether it is written depends
		// on j() alone.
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
