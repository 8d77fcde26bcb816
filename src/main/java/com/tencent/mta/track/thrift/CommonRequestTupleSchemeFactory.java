/*
 * Hands Thrift a new CommonRequestTupleScheme on each getScheme call.
 */
package com.tencent.mta.track.thrift;

import org.apache.thrift.scheme.SchemeFactory;

public class CommonRequestTupleSchemeFactory implements SchemeFactory
{

	@Override
	public CommonRequestTupleScheme getScheme()
	{
		return new CommonRequestTupleScheme();
	}
}
