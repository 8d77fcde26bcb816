/*
 * Hands Thrift a new TrackPollRspStandardScheme on each getScheme call.
 */
package com.tencent.mta.track.thrift;

import org.apache.thrift.scheme.SchemeFactory;

public class TrackPollRspStandardSchemeFactory implements SchemeFactory
{
	@Override
	public TrackPollRspStandardScheme getScheme()
	{
		return new TrackPollRspStandardScheme();
	}
}
