package com.tencent.mta.track.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Creates a new ConnectArgsStandardScheme on each getScheme() call; the constructor argument is ignored.
 */
public class ConnectArgsStandardSchemeFactory implements SchemeFactory {
    private ConnectArgsStandardSchemeFactory() {
    }

    public ConnectArgsStandardSchemeFactory(MtaTrackRpcFieldsSwitchMap switchMap) {
        this();
    }

    public ConnectArgsStandardScheme newScheme() {
        return new ConnectArgsStandardScheme();
    }

    @Override
    public IScheme getScheme() {
        return newScheme();
    }

}
