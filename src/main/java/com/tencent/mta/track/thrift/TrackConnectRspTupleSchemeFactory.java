package com.tencent.mta.track.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new TrackConnectRspTupleScheme on every call. createScheme returns the same kind of
 * as an IScheme.
 */
public class TrackConnectRspTupleSchemeFactory implements SchemeFactory {
    public TrackConnectRspTupleScheme getScheme() {
      return new TrackConnectRspTupleScheme();
    }

	public IScheme createScheme() {
		return getScheme();
	}
  }
