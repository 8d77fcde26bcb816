package com.tencent.mta.track.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Creates a new ConnectResultStandardScheme on each getScheme() call; the constructor argument is ignored.
 */
public class ConnectResultStandardSchemeFactory implements SchemeFactory {
    private ConnectResultStandardSchemeFactory() {
    }

    public ConnectResultStandardSchemeFactory(MtaTrackRpcFieldsSwitchMap switchMap) {
        this();
    }

    public ConnectResultStandardScheme newScheme() {
        return new ConnectResultStandardScheme();
    }

    @Override
    public IScheme getScheme() {
        return newScheme();
    }

}
