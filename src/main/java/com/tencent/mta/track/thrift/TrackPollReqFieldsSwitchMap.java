/*
 * Fills a lookup table, indexed by TrackPollReq._Fields ordinal, with cases 1 to 3 for SESSION_ID,
 * C_REQUEST and S_RSP_LIST.
 */
package com.tencent.mta.track.thrift;

// Maps the ordinals of TrackPollReq._Fields to switch case indexes.
public class TrackPollReqFieldsSwitchMap
{
	public static final int[] TRACK_POLL_REQ_FIELD_CASES = new int[TrackPollReq._Fields.values().length];

	static
	{
		// A constant missing at runtime is caught, so its slot keeps the default 0 and matches no
		// case.
		try
		{
			TRACK_POLL_REQ_FIELD_CASES[TrackPollReq._Fields.SESSION_ID.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			TRACK_POLL_REQ_FIELD_CASES[TrackPollReq._Fields.C_REQUEST.ordinal()] = 2;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			TRACK_POLL_REQ_FIELD_CASES[TrackPollReq._Fields.S_RSP_LIST.ordinal()] = 3;
		}
		catch (NoSuchFieldError e)
		{
		}
	}
}
