/*
 * Holds client start settings: a home page value and separate home URLs for Android and iOS, with
 * plain accessors and no checks. It implements Serializable, as does StartRes, which holds it as a
 * field.
 */
package com.fentevik.goods.main.bean;

import java.io.Serializable;

public class StartClientBean implements Serializable {

    private String homePage;
    private String androidHomeUrl;//android
    private String iosHomeUrl;//ios

    public String getHomePage() {
        return homePage;
    }

    public void setHomePage(String homePage) {
        this.homePage = homePage;
    }

    public String getAndroidHomeUrl() {
        return androidHomeUrl;
    }

    public void setAndroidHomeUrl(String androidHomeUrl) {
        this.androidHomeUrl = androidHomeUrl;
    }

    public String getIosHomeUrl() {
        return iosHomeUrl;
    }

    public void setIosHomeUrl(String iosHomeUrl) {
        this.iosHomeUrl = iosHomeUrl;
    }
}
