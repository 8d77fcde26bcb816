/*
 * Holds the click_url carried by a push notice and checks it against two fixed values to tell
 * which of two list tabs, if either, the notice should open.
 */
package com.fentevik.goods.jpush.bean;

import java.io.Serializable;

public class JPushNoticeBean implements Serializable {
    /**
     * { "click_url": "clcikappview=1"
     * }
     */

    private String click_url = "";

    public interface IYundanTab {
        String YUNDAN_TRANSPORTING_TAB = "clcikappview=1";
        String YUNDAN_FINISH_TAB = "clcikappview=2";
    }

    public JPushNoticeBean() {
    }

    public JPushNoticeBean(String click_url) {
        this.click_url = click_url;
    }


    public String getClick_url() {
        return click_url;
    }


    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    /**
     * True when click_url matches either tab value; for example, "clcikappview=2" returns true
     * through isYundanFinishTab.
     */
    public boolean goYundanActivity() {
        return isYundanTransportingTab() || isYundanFinishTab();
    }

    public boolean isYundanTransportingTab() {
        return IYundanTab.YUNDAN_TRANSPORTING_TAB.equals(click_url);
    }

    public boolean isYundanFinishTab() {
        return IYundanTab.YUNDAN_FINISH_TAB.equals(click_url);
    }

}
