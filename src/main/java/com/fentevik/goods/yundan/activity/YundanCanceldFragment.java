/*
 * Canceled-orders tab: the shared paged list with the CANCELED list type and its own empty-list
 * text.
 */
package com.fentevik.goods.yundan.activity;

import com.fentevik.goods.yundan.bean.EYundanListType;

/**
 * 已取消Tab
 */

public class YundanCanceldFragment extends BaseYundanListFragment {

    @Override
    protected String getNoDataTip() {
        return "暂无已取消运输单~";
    }

    @Override
    protected EYundanListType getYundanListType() {
        return EYundanListType.CANCELED;
    }
}
