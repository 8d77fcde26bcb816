package com.tencent.mta.track.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Creates a new CommonResponseStandardScheme on each getScheme() call; the constructor argument is
 * ignored.
 */
public class CommonResponseStandardSchemeFactory implements SchemeFactory {
    private CommonResponseStandardSchemeFactory() {
    }

    public CommonResponseStandardSchemeFactory(CommonResponseFieldsSwitchMap switchMap) {
        this();
    }

    public CommonResponseStandardScheme newScheme() {
        return new CommonResponseStandardScheme();
    }

    @Override
    public IScheme getScheme() {
        return newScheme();
    }

}
