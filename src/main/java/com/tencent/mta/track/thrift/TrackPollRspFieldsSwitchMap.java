/*
 * Fills a lookup table, indexed by TrackPollRsp._Fields ordinal, with cases 1 to 3 for C_RESPONSE,
 * S_REQ_LIST and POLL_INTERVAL.
 */
package com.tencent.mta.track.thrift;

// Maps the ordinals of TrackPollRsp._Fields to switch case indexes.
public class TrackPollRspFieldsSwitchMap
{
	public static final int[] TRACK_POLL_RSP_FIELD_CASES = new int[TrackPollRsp._Fields.values().length];

	static
	{
		// A constant missing at runtime is caught, so its slot keeps the default 0 and matches no
		// case.
		try
		{
			TRACK_POLL_RSP_FIELD_CASES[TrackPollRsp._Fields.C_RESPONSE.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			TRACK_POLL_RSP_FIELD_CASES[TrackPollRsp._Fields.S_REQ_LIST.ordinal()] = 2;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			TRACK_POLL_RSP_FIELD_CASES[TrackPollRsp._Fields.POLL_INTERVAL.ordinal()] = 3;
		}
		catch (NoSuchFieldError e)
		{
		}
	}
}
