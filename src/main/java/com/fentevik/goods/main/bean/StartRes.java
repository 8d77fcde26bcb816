/*
 * Groups the four parts of the start response: upgrade info, client settings, notice info and
 * version info. It has only accessors. A part the response leaves out stays null, so callers must
 * null-check it before chaining calls such as getUpgInfo().isForceUpgrade().
 */
package com.fentevik.goods.main.bean;

import java.io.Serializable;

/**
 * 首次进入响应业务信息
 */

public class StartRes implements Serializable {

    private UpgradeInfo upgInfo;
    private StartClientBean client;
    private NoticeInfo noticeInfo;
    private VersionInfo versionInfo;

    public UpgradeInfo getUpgInfo() {
        return upgInfo;
    }

    public void setUpgInfo(UpgradeInfo upgInfo) {
        this.upgInfo = upgInfo;
    }

    public StartClientBean getClient() {
        return client;
    }

    public void setClient(StartClientBean client) {
        this.client = client;
    }

    public NoticeInfo getNoticeInfo() {
        return noticeInfo;
    }

    public void setNoticeInfo(NoticeInfo noticeInfo) {
        this.noticeInfo = noticeInfo;
    }

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }
}
