/*
 * Pairs a list of YundanBean entries with a YundanListCountBean of per-type counts, with a getter
 * and setter for each.
 */
package com.fentevik.goods.yundan.bean;

import java.util.List;

public class YundanListApiRes {
    /**
     * Both fields stay null until their setters run.
     */
    private List<YundanBean> orderCargoInfoList;
    private YundanListCountBean orderCount;

    public List<YundanBean> getOrderCargoInfoList() {
        return orderCargoInfoList;
    }

    public void setOrderCargoInfoList(List<YundanBean> orderCargoInfoList) {
        this.orderCargoInfoList = orderCargoInfoList;
    }

    public YundanListCountBean getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(YundanListCountBean orderCount) {
        this.orderCount = orderCount;
    }
}
