/*
 * Reads and writes TrackPollReq with Thrift's field-tagged standard protocol. Its fields are
 * sessionId (id 1, a string), cRequest (id 2, a CommonRequest) and sRspList (id 3, a list of
 * CommonResponse). read dispatches on each field id until STOP and decodes nested structs through
 * their own read. write emits each field only under its own condition and ends with a STOP marker.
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

class TrackPollReqStandardScheme extends StandardScheme<TrackPollReq>
{

	@Override
	public void read(TProtocol iprot, TrackPollReq struct) throws TException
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
			case 1: // sessionId
				// A known id that arrives with the wrong wire type is skipped rather than
				// rejected, so the field stays unset.
				if (schemeField.type == TType.STRING)
				{
					struct.sessionId = iprot.readString();
					struct.a(true);
				}
				else
				{
					TProtocolUtil
						.skip(iprot, schemeField.type);
				}
				break;
			case 2: // cRequest
				if (schemeField.type == TType.STRUCT)
				{
					struct.cRequest = new CommonRequest();
					struct.cRequest.read(iprot);
					struct.b(true);
				}
				else
				{
					TProtocolUtil
						.skip(iprot, schemeField.type);
				}
				break;
			case 3: // sRspList
				if (schemeField.type == TType.LIST)
				{
					TList list = iprot.readListBegin();
					// The capacity comes from the list header, and each element is then decoded in
					// turn; for example, a size of 2 reads two CommonResponse structs.
					struct.sRspList = new ArrayList<CommonResponse>(
						list.size);
					CommonResponse response;
					for (int i = 0; i < list.size; ++i)
					{
						response = new CommonResponse();
						response.read(iprot);
						struct.sRspList.add(response);
					}
					iprot.readListEnd();
					struct.c(true);
				}
				else
				{
					TProtocolUtil
						.skip(iprot, schemeField.type);
				}
				break;
			// Unknown ids are skipped by their wire type, so extra fields in the input are
			// ignored.
			default:
				TProtocolUtil
					.skip(iprot, schemeField.type);
			}
			iprot.readFieldEnd();
		}
		iprot.readStructEnd();

		struct.k();
	}

	@Override
	public void write(TProtocol oprot, TrackPollReq struct) throws TException
	{
		struct.k();

		oprot.writeStructBegin(TrackPollReq.l());
		if (struct.sessionId != null)
		{
			oprot.writeFieldBegin(TrackPollReq.m());
			oprot.writeString(struct.sessionId);
			oprot.writeFieldEnd();
		}
		// cRequest is written only when it is non-null and g() returns true, whereas sessionId
		// needs only to be non-null.
		if (struct.cRequest != null && struct.g())
		{
			oprot.writeFieldBegin(TrackPollReq.n());
			struct.cRequest.write(oprot);
			oprot.writeFieldEnd();
		}
		if (struct.sRspList != null && struct.j())
		{
			oprot.writeFieldBegin(TrackPollReq.o());
			oprot.writeListBegin(new TList(TType.STRUCT,
				struct.sRspList.size()));
			for (CommonResponse response : struct.sRspList)
			{
				response.write(oprot);
			}
			oprot.writeListEnd();
			oprot.writeFieldEnd();
		}
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

}
