package com.tencent.mta.track.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new ReqResultTupleScheme on every call. createScheme returns the same kind of object
 * as an IScheme.
 */
public class ReqResultTupleSchemeFactory implements SchemeFactory {
    public ReqResultTupleScheme getScheme() {
      return new ReqResultTupleScheme();
    }

	public IScheme createScheme() {
		return getScheme();
	}
  }
