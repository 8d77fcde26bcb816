/*
 * String codes for the four share targets, numbered from 0.
 */
package com.fentevik.goods.share.bean;

public interface ISharePlatform {
    String QZONE = "3";
    String QQ = "2";
    String WX_CIRCLE = "1";
    String WECHAT = "0";
}
