/*
 * Hands Thrift a new CommonRequestStandardScheme on each getScheme call, so no scheme instance is
 * shared.
 */
package com.tencent.mta.track.thrift;

import org.apache.thrift.scheme.SchemeFactory;

public class CommonRequestStandardSchemeFactory implements SchemeFactory
{

	@Override
	public CommonRequestStandardScheme getScheme()
	{
		return new CommonRequestStandardScheme();
	}
}
