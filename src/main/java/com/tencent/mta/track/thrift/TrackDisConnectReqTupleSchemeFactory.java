package com.tencent.mta.track.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new TrackDisConnectReqTupleScheme on every call. createScheme returns the same kind of
 * object as an IScheme.
 */
public class TrackDisConnectReqTupleSchemeFactory implements SchemeFactory {
    public TrackDisConnectReqTupleScheme getScheme() {
      return new TrackDisConnectReqTupleScheme();
    }

	public IScheme createScheme() {
		return getScheme();
	}
  }
