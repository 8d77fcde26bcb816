/*
 * Hands Thrift a new TrackPollRspTupleScheme on each getScheme call.
 */
package com.tencent.mta.track.thrift;

import org.apache.thrift.scheme.SchemeFactory;

public class TrackPollRspTupleSchemeFactory implements SchemeFactory
{
	@Override
	public TrackPollRspTupleScheme getScheme()
	{
		return new TrackPollRspTupleScheme();
	}
}
