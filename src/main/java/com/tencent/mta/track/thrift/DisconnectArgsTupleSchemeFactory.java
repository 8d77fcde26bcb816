package com.tencent.mta.track.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Creates a new DisconnectArgsTupleScheme on each getScheme() call; the constructor argument is ignored.
 */
public class DisconnectArgsTupleSchemeFactory implements SchemeFactory {
    private DisconnectArgsTupleSchemeFactory() {
    }

    public DisconnectArgsTupleSchemeFactory(MtaTrackRpcFieldsSwitchMap switchMap) {
        this();
    }

    public DisconnectArgsTupleScheme newScheme() {
        return new DisconnectArgsTupleScheme();
    }

    @Override
    public IScheme getScheme() {
        return newScheme();
    }

}
