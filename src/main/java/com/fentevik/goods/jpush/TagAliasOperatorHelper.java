/*
 * Sends JPush alias and tag changes for the current user through one shared instance, using the
 * application context from App. Each call increments the same counter before passing it on, so the
 * first request carries 1, the next 2, and so on.
 */
package com.fentevik.goods.jpush;

import com.fentevik.goods.App;
import com.fentevik.goods.util.AppUtil;
import com.fentevik.goods.util.LogPrintUtil;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送别名（alias）、标签（tags）的设置与清除。
 * The alias is the user id and the tags come from AppUtil.getJpushTags; each call gets its own
 * sequence number.
 */
public class TagAliasOperatorHelper {
    private static final TagAliasOperatorHelper instance = new TagAliasOperatorHelper();
    /**
     * JPush returns the sequence number with the result of each operation, so a callback can be
     * matched to its request; this counter is never reset.
     */
    private int sequence = 0;

    public static TagAliasOperatorHelper getInstance() {
        return instance;
    }

    public void setAlias() {
        String alias = AppUtil.getJpushAlias();
        LogPrintUtil.jpushLog("setAlias: " + alias);
        JPushInterface.setAlias(App.getInstance(), ++sequence, alias);
    }

    public void setTags() {
        LogPrintUtil.jpushLog("setTags");
        JPushInterface.setTags(App.getInstance(), ++sequence, AppUtil.getJpushTags());
    }

    public void cleanAlias() {
        LogPrintUtil.jpushLog("cleanAlias");
        JPushInterface.deleteAlias(App.getInstance(), ++sequence);
    }

    public void cleanTags() {
        LogPrintUtil.jpushLog("cleanTags");
        JPushInterface.cleanTags(App.getInstance(), ++sequence);
    }
}
