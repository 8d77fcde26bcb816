/*
 * Holds the upgrade fields as strings: type, version, tip and URL. The only derived value is
 * isForceUpgrade, which tests the type code.
 */
package com.fentevik.goods.main.bean;

import java.io.Serializable;

/**
 * 版本升级bean
 */
public class UpgradeInfo implements Serializable {
    private String upg_type; //是否升级  0 不升级   1 强制升级
    private String upg_ver;  //版本号  1.0.0
    private String upg_tip;  //更新说明
    private String upg_url;  //升级链接

    public String getUpg_type() {
        return upg_type;
    }

    public void setUpg_type(String upg_type) {
        this.upg_type = upg_type;
    }

    public String getUpg_ver() {
        return upg_ver;
    }

    public void setUpg_ver(String upg_ver) {
        this.upg_ver = upg_ver;
    }

    public String getUpg_tip() {
        return upg_tip;
    }

    public void setUpg_tip(String upg_tip) {
        this.upg_tip = upg_tip;
    }

    public String getUpg_url() {
        return upg_url;
    }

    public void setUpg_url(String upg_url) {
        this.upg_url = upg_url;
    }

    /**
     * Visible only inside this package. The constant isForceUpgrade uses is FORCE_UPGRADE.
     */
    interface IUpgType {
        String NOT_FORCE_UPGRADE = "0"; //不强制升级
        String FORCE_UPGRADE = "1";     //强制升级
    }

    /**
     * True only when upg_type is exactly "1". A value of "0", null or anything else gives false.
     */
    public boolean isForceUpgrade() {
        return IUpgType.FORCE_UPGRADE.equals(upg_type);
    }
}
