package com.fentevik.goods;

import android.app.Application;

import com.fentevik.goods.main.request.StartRequest;
import com.fentevik.goods.nohttp.NoHttpUtil;
import com.fentevik.goods.util.AppPreference;

import org.xutils.x;

/**
 * The application: initialises what the code needs, then asks the server for the start info.
 */
public class App extends Application {
    private static App instance;
    public static int screenWidth;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        AppPreference.init();
        x.Ext.init(this);
        NoHttpUtil.sendRequest(new StartRequest(null));
    }
}
