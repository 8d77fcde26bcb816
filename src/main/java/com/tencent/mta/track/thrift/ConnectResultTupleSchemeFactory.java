package com.tencent.mta.track.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Creates a new ConnectResultTupleScheme on each getScheme() call; the constructor argument is ignored.
 */
public class ConnectResultTupleSchemeFactory implements SchemeFactory {
    private ConnectResultTupleSchemeFactory() {
    }

    public ConnectResultTupleSchemeFactory(MtaTrackRpcFieldsSwitchMap switchMap) {
        this();
    }

    public ConnectResultTupleScheme newScheme() {
        return new ConnectResultTupleScheme();
    }

    @Override
    public IScheme getScheme() {
        return newScheme();
    }

}
