package com.tencent.mta.track.thrift;

// Maps the ordinals of TrackPollRsp._Fields to switch case indexes.
public class TrackPollRspFieldsSwitchMap
{
	/**
	 * Sized to the enum; any ordinal not assigned below stays 0.
	 */
	public static final int[] $SwitchMap$com$tencent$mta$track$thrift$TrackPollRsp$_Fields = new int[TrackPollRsp._Fields.values().length];

	static
	{
		// Each entry has its own try, so a missing constant leaves only its own slot at 0.
		try
		{
			$SwitchMap$com$tencent$mta$track$thrift$TrackPollRsp$_Fields[TrackPollRsp._Fields.C_RESPONSE.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$tencent$mta$track$thrift$TrackPollRsp$_Fields[TrackPollRsp._Fields.S_REQ_LIST.ordinal()] = 2;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$tencent$mta$track$thrift$TrackPollRsp$_Fields[TrackPollRsp._Fields.POLL_INTERVAL.ordinal()] = 3;
		}
		catch (NoSuchFieldError e)
		{
		}
	}
}
