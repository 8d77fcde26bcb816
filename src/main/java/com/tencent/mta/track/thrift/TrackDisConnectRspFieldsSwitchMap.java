package com.tencent.mta.track.thrift;

// Maps the ordinals of TrackDisConnectRsp._Fields to switch case indexes.
public class TrackDisConnectRspFieldsSwitchMap
{
	/**
	 * Sized to the enum; any ordinal not set below stays 0.
	 */
	public static final int[] TRACK_DIS_CONNECT_RSP_FIELD_CASES = new int[TrackDisConnectRsp._Fields.values().length];

	static
	{
		// If RESULT is absent at run time, its slot stays 0 and class initialization still
		// succeeds.
		try
		{
			TRACK_DIS_CONNECT_RSP_FIELD_CASES[TrackDisConnectRsp._Fields.RESULT.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{
		}
	}
}
