/*
 * The URL is fixed at construction and is only read afterwards, through getHeadUrl.
 */
package com.fentevik.goods.login.event;

/**
 * H5 修改了用户头像：携带新的头像地址
 */
public class UpdateUserHeadUrlEvent {

    private String headUrl;

    public UpdateUserHeadUrlEvent(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getHeadUrl() {
        return headUrl;
    }
}
