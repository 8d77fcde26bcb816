package com.tencent.mta.track.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new TrackConnectRspStandardScheme on every call. createScheme returns the same kind of
 * object as an IScheme.
 */
public class TrackConnectRspStandardSchemeFactory implements SchemeFactory {
    public TrackConnectRspStandardScheme getScheme() {
      return new TrackConnectRspStandardScheme();
    }

	public IScheme createScheme() {
		return getScheme();
	}
  }
