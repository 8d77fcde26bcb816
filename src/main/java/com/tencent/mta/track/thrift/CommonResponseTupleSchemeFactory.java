package com.tencent.mta.track.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Creates a new CommonResponseTupleScheme on each getScheme() call; the constructor argument is ignored.
 */
public class CommonResponseTupleSchemeFactory implements SchemeFactory {
    private CommonResponseTupleSchemeFactory() {
    }

    public CommonResponseTupleSchemeFactory(CommonResponseFieldsSwitchMap switchMap) {
        this();
    }

    public CommonResponseTupleScheme newScheme() {
        return new CommonResponseTupleScheme();
    }

    @Override
    public IScheme getScheme() {
        return newScheme();
    }

}
