/*
 * Reads and writes TrackDisConnectRsp with Thrift's field-tagged standard protocol, where the only
 * known field is result, id 1, a ReqResult struct. read loops over tagged fields until STOP and
 * skips any field it does not recognise. write emits result only when it is non-null.
 */
package com.tencent.mta.track.thrift;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class TrackDisConnectRspStandardScheme extends StandardScheme<TrackDisConnectRsp>
{

	@Override
	public void read(TProtocol iprot, TrackDisConnectRsp struct) throws TException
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
			case 1: // result
				// A field with id 1 but a non-STRUCT type is skipped, which leaves result
				// untouched.
				if (schemeField.type == TType.STRUCT)
				{
					struct.result = new ReqResult();
					struct.result.read(iprot);
					struct.a(true);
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

		// e() runs only after the whole struct, including the STOP marker, has been consumed;
		// write also calls it before emitting anything.
		struct.e();
	}

	@Override
	public void write(TProtocol oprot, TrackDisConnectRsp struct) throws TException
	{
		struct.e();

		oprot.writeStructBegin(TrackDisConnectRsp.f());
		if (struct.result != null)
		{
			oprot.writeFieldBegin(TrackDisConnectRsp.g());
			struct.result.write(oprot);
			oprot.writeFieldEnd();
		}
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

}
