/*
 * Hands Thrift a new TrackDisConnectRspStandardScheme on each getScheme call.
 */
package com.tencent.mta.track.thrift;

import org.apache.thrift.scheme.SchemeFactory;

public class TrackDisConnectRspStandardSchemeFactory implements SchemeFactory
{
	@Override
	public TrackDisConnectRspStandardScheme getScheme()
	{
		return new TrackDisConnectRspStandardScheme();
	}
}
