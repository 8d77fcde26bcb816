/*
 * Pairs the preset goods names picked in SendGoodsCargoNameDlg with the free-text name typed
 * there. The dialog returns one on confirm and takes one back to restore its choices.
 */
package com.fentevik.goods.sendgoods.bean;

import com.fentevik.goods.main.bean.SysConfGoodsName;

import java.util.List;

/**
 * 组合货物名称的bean
 */
public class CombGoodsNameBean {
    private List<SysConfGoodsName> goodsNames;
    private String otherName;//其他的名称

    public CombGoodsNameBean() {

    }

    /**
     * Keeps the list by reference, which in the dialog is its live selection list.
     */
    public CombGoodsNameBean(List<SysConfGoodsName> goodsNames, String otherName) {
        this.goodsNames = goodsNames;
        this.otherName = otherName;
    }

    public List<SysConfGoodsName> getGoodsNames() {
        return goodsNames;
    }

    public void setGoodsNames(List<SysConfGoodsName> goodsNames) {
        this.goodsNames = goodsNames;
    }

    public String getOtherName() {
        return otherName;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }
}
