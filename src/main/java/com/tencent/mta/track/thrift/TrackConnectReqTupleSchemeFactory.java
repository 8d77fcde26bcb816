package com.tencent.mta.track.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new TrackConnectReqTupleScheme on every call. createScheme returns the same kind of
 * as an IScheme.
 */
public class TrackConnectReqTupleSchemeFactory implements SchemeFactory {
    public TrackConnectReqTupleScheme getScheme() {
      return new TrackConnectReqTupleScheme();
    }

	public IScheme createScheme() {
		return getScheme();
	}
  }
