package com.tencent.mta.track.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new TrackConnectReqStandardScheme on every call. createScheme returns the same kind of
 * object as an IScheme.
 */
public class TrackConnectReqStandardSchemeFactory implements SchemeFactory {
    public TrackConnectReqStandardScheme getScheme() {
      return new TrackConnectReqStandardScheme();
    }

	public IScheme createScheme() {
		return getScheme();
	}
  }
