/*
 * Encodes and decodes CommonRequest in Thrift's tuple form. seq and the command type are written
 * as two I32 values, then a one-bit set whose bit 0 comes from j() and decides whether body is
 * written. read consumes the same items in the same order.
 */
package com.tencent.mta.track.thrift;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.scheme.TupleScheme;

class CommonRequestTupleScheme extends TupleScheme<CommonRequest>
{
	@Override
	public void write(TProtocol prot, CommonRequest struct) throws TException
	{
		TTupleProtocol oprot = (TTupleProtocol) prot;
		oprot.writeI32(struct.seq);
		// read restores this integer through CommonCmdType.a, in the same position.
		oprot.writeI32(struct.cmdType.getValue());
		BitSet optionals = new BitSet();
		if (struct.j())
		{
			optionals.set(0);
		}
		// The width of 1 must match readBitSet(1) in read. When j() is false the set is empty and
		// nothing follows it.
		oprot.writeBitSet(optionals, 1);
		if (struct.j())
		{
			oprot.writeString(struct.body);
		}
	}

	@Override
	public void read(TProtocol prot, CommonRequest struct) throws TException
	{
		TTupleProtocol iprot = (TTupleProtocol) prot;
		struct.seq = iprot.readI32();
		struct.a(true);
		struct.cmdType = CommonCmdType.a(iprot
			.readI32());
		struct.b(true);
		BitSet incoming = iprot.readBitSet(1);
		if (incoming.get(0))
		{
			struct.body = iprot.readString();
			struct.c(true);
		}
	}
}
