/*
 * Fills a lookup table, indexed by CommonResponse._Fields ordinal, with cases 1 to 4 for SEQ,
 * CMD_TYPE, RESULT and BODY.
 */
package com.tencent.mta.track.thrift;

// Maps the ordinals of CommonResponse._Fields to switch case indexes.
public class CommonResponseFieldsSwitchMap
{
	public static final int[] COMMON_RESPONSE_FIELD_CASES = new int[CommonResponse._Fields.values().length];

	static
	{
		// A constant missing at runtime throws NoSuchFieldError, which is caught here, so its slot
		// keeps the default 0.
		try
		{
			COMMON_RESPONSE_FIELD_CASES[CommonResponse._Fields.SEQ.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			COMMON_RESPONSE_FIELD_CASES[CommonResponse._Fields.CMD_TYPE.ordinal()] = 2;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			COMMON_RESPONSE_FIELD_CASES[CommonResponse._Fields.RESULT.ordinal()] = 3;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			COMMON_RESPONSE_FIELD_CASES[CommonResponse._Fields.BODY.ordinal()] = 4;
		}
		catch (NoSuchFieldError e)
		{
		}
	}
}
