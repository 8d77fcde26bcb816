package com.tencent.mta.track.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Creates a new DisconnectArgsStandardScheme on each getScheme() call; the constructor argument is
 * ignored.
 */
public class DisconnectArgsStandardSchemeFactory implements SchemeFactory {
    private DisconnectArgsStandardSchemeFactory() {
    }

    public DisconnectArgsStandardSchemeFactory(MtaTrackRpcFieldsSwitchMap switchMap) {
        this();
    }

    public DisconnectArgsStandardScheme newScheme() {
        return new DisconnectArgsStandardScheme();
    }

    @Override
    public IScheme getScheme() {
        return newScheme();
    }

}
