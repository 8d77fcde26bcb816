/*
 * Describes one share target by icon resource, label and platform code. The is* checks compare
 * that code with the ISharePlatform constants.
 */
package com.fentevik.goods.share.bean;

/**
 * One cell of the share grid: its icon, its name and its platform code (ISharePlatform).
 */
public class ShareItemBean {
    private int iconResId;
    private String name;
    private String platform;

    public ShareItemBean(int iconResId, String name, String platform) {
        this.iconResId = iconResId;
        this.name = name;
        this.platform = platform;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getName() {
        return name;
    }

    /**
     * The constant is the receiver of equals, so a null platform gives false rather than throwing.
     */
    public boolean isWechatShare() {
        return ISharePlatform.WECHAT.equals(platform);
    }

    public boolean isWxCircleShare() {
        return ISharePlatform.WX_CIRCLE.equals(platform);
    }

    /**
     * Same comparison for QQ; the method name is used as it stands.
     */
    public boolean isQQhare() {
        return ISharePlatform.QQ.equals(platform);
    }

    public boolean isQZoneShare() {
        return ISharePlatform.QZONE.equals(platform);
    }
}
