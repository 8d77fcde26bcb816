package com.tencent.mta.track.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new ReqResultStandardScheme on every call. createScheme returns the same kind of
 * object as an IScheme.
 */
public class ReqResultStandardSchemeFactory implements SchemeFactory {
    public ReqResultStandardScheme getScheme() {
      return new ReqResultStandardScheme();
    }

	public IScheme createScheme() {
		return getScheme();
	}
  }
