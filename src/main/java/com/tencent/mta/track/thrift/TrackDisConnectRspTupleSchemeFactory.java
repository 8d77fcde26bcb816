/*
 * Hands Thrift a new TrackDisConnectRspTupleScheme on each getScheme call.
 */
package com.tencent.mta.track.thrift;

import org.apache.thrift.scheme.SchemeFactory;

public class TrackDisConnectRspTupleSchemeFactory implements SchemeFactory
{
	@Override
	public TrackDisConnectRspTupleScheme getScheme()
	{
		return new TrackDisConnectRspTupleScheme();
	}
}
