/*
 * Groups one chosen vehicle usage type with the chosen car lengths and car types, so the selection
 * can travel as one Serializable object. Java serialization of it succeeds only if those element
 * types and the list classes are serializable too.
 */
package com.fentevik.goods.sendgoods.bean;

import com.fentevik.goods.main.bean.SysConfCarLenType;
import com.fentevik.goods.main.bean.SysConfCarType;
import com.fentevik.goods.main.bean.SysConfUsageCarType;

import java.io.Serializable;
import java.util.List;

/**
 * 组合车型、车长信息bean
 */
public class CombCarTypeBean implements Serializable {
    private SysConfUsageCarType selUsageCarType;
    private List<SysConfCarLenType> selCarLenTypes;
    private List<SysConfCarType> selCarTypes;

    public CombCarTypeBean() {
    }

    /**
     * Keeps the given lists by reference rather than copying them, so later edits to a caller's
     * list show through the getters, and a null list stays null.
     */
    public CombCarTypeBean(SysConfUsageCarType selUsageCarType, List<SysConfCarLenType> selCarLenTypes, List<SysConfCarType> selCarTypes) {
        this.selUsageCarType = selUsageCarType;
        this.selCarLenTypes = selCarLenTypes;
        this.selCarTypes = selCarTypes;
    }

    public SysConfUsageCarType getSelUsageCarType() {
        return selUsageCarType;
    }

    public void setSelUsageCarType(SysConfUsageCarType selUsageCarType) {
        this.selUsageCarType = selUsageCarType;
    }

    public List<SysConfCarLenType> getSelCarLenTypes() {
        return selCarLenTypes;
    }

    public void setSelCarLenTypes(List<SysConfCarLenType> selCarLenTypes) {
        this.selCarLenTypes = selCarLenTypes;
    }

    public List<SysConfCarType> getSelCarTypes() {
        return selCarTypes;
    }

    public void setSelCarTypes(List<SysConfCarType> selCarTypes) {
        this.selCarTypes = selCarTypes;
    }
}
