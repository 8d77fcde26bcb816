/*
 * Holds two version strings, menuBasicVer and cityVer, with plain accessors. Each field is
 * declared after its accessors, which Java allows.
 */
package com.fentevik.goods.main.bean;

import java.io.Serializable;

/**
 * 版本 bean
 */

public class VersionInfo implements Serializable {

    public String getMenuBasicVer() {
        return menuBasicVer;
    }

    public void setMenuBasicVer(String menuBasicVer) {
        this.menuBasicVer = menuBasicVer;
    }

    private String menuBasicVer;

    public String getCityVer() {
        return cityVer;
    }

    public void setCityVer(String cityVer) {
        this.cityVer = cityVer;
    }

    private String cityVer;
}
