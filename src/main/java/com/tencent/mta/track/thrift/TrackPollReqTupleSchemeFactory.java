/*
 * Hands Thrift a new TrackPollReqTupleScheme on each getScheme call.
 */
package com.tencent.mta.track.thrift;

import org.apache.thrift.scheme.SchemeFactory;

public class TrackPollReqTupleSchemeFactory implements SchemeFactory
{
	@Override
	public TrackPollReqTupleScheme getScheme()
	{
		return new TrackPollReqTupleScheme();
	}
}
