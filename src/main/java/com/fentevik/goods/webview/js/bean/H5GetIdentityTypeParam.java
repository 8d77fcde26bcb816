/*
 * An immutable holder for the identity type that is returned to the H5 page. It is set once,
 * through the constructor.
 */
package com.fentevik.goods.webview.js.bean;

/**
 *
 * 类说明： 返回给 H5 的当前应用身份标识 {"identityType": "Goods"}
 **/
public class H5GetIdentityTypeParam {

    private String identityType;

    public H5GetIdentityTypeParam(String identityType) {
        this.identityType = identityType;
    }

    public String getIdentityType() {
        return identityType;
    }
}
