package com.tencent.mta.track.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new TrackDisConnectReqStandardScheme on every call. createScheme returns the same kind
 * of object as an IScheme.
 */
public class TrackDisConnectReqStandardSchemeFactory implements SchemeFactory {
    public TrackDisConnectReqStandardScheme getScheme() {
      return new TrackDisConnectReqStandardScheme();
    }

	public IScheme createScheme() {
		return getScheme();
	}
  }
