/*
 * Plain holder for share content. Every field starts null and is filled only through its setter,
 * so a reader should expect null for any value that was not set.
 */
package com.fentevik.goods.main.bean;

/**
 * What a share sends: the link, its title, the thumbnail's URL and the description text.
 */
public class ShareBean {
    private String targetUrl;
    private String title;
    private String titleIcon;
    private String text;

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleIcon() {
        return titleIcon;
    }

    public void setTitleIcon(String titleIcon) {
        this.titleIcon = titleIcon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
