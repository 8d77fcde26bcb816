package com.fentevik.goods.main.bean;

import java.io.Serializable;

/**
 * The notice of the start response: its text and the page it opens.
 */
public class NoticeInfo implements Serializable {
    private String noticeContent;
    private String noticeUrl;

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }
}
