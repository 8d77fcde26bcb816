package com.tencent.mta.track.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Creates a new ConnectArgsTupleScheme on each getScheme() call; the argument is ignored.
 */
public class ConnectArgsTupleSchemeFactory implements SchemeFactory {
    private ConnectArgsTupleSchemeFactory() {
    }

    public ConnectArgsTupleSchemeFactory(MtaTrackRpcFieldsSwitchMap switchMap) {
        this();
    }

    public ConnectArgsTupleScheme newScheme() {
        return new ConnectArgsTupleScheme();
    }

    @Override
    public IScheme getScheme() {
        return newScheme();
    }

}
