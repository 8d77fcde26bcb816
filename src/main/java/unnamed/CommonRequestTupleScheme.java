package unnamed;

import com.tencent.mta.track.thrift.CommonCmdType;
import com.tencent.mta.track.thrift.CommonRequest;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TTupleProtocol;

/**
 * Layout: seq, cmdType as its integer value, one presence bit, then body if that bit is set.
 */
class CommonRequestTupleScheme extends TupleStructScheme<CommonRequest>
{
	@Override
	public void writeFields(WireProtocol prot, CommonRequest struct) throws TException
	{
		TTupleProtocol oprot = (TTupleProtocol) prot;
		oprot.a(struct.seq);
		// readFields restores this integer through CommonCmdType.a, in the same position.
		oprot.a(struct.cmdType.getValue());
		BitSet optionals = new BitSet();
		if (struct.j())
		{
			optionals.set(0);
		}
		// A single bit, set only when body is sent.
		oprot.writeBitSet(optionals, 1);
		if (struct.j())
		{
			oprot.a(struct.body);
		}
	}

	@Override
	public void readFields(WireProtocol prot, CommonRequest struct) throws TException
	{
		TTupleProtocol iprot = (TTupleProtocol) prot;
		struct.seq = iprot.r();
		struct.a(true);
		struct.cmdType = CommonCmdType.a(iprot
			.r());
		struct.b(true);
		BitSet incoming = iprot.readBitSet(1);
		if (incoming.get(0))
		{
			struct.body = iprot.u();
			struct.c(true);
		}
	}
}
