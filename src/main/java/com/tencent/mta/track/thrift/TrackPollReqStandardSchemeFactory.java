/*
 * Hands Thrift a new TrackPollReqStandardScheme on each getScheme call.
 */
package com.tencent.mta.track.thrift;

import org.apache.thrift.scheme.SchemeFactory;

public class TrackPollReqStandardSchemeFactory implements SchemeFactory
{
	@Override
	public TrackPollReqStandardScheme getScheme()
	{
		return new TrackPollReqStandardScheme();
	}
}
