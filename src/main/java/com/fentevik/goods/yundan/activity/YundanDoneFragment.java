/*
 * Completed-orders tab. It uses the shared paged list with the FINISH list type and also reloads
 * whenever a RefreshFinishYundanListEvent arrives, which the base class posts after an arrival is
 * confirmed.
 */
package com.fentevik.goods.yundan.activity;

import com.fentevik.goods.util.LogPrintUtil;
import com.fentevik.goods.yundan.bean.EYundanListType;
import com.fentevik.goods.yundan.event.RefreshFinishYundanListEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已完成Tab
 */
public class YundanDoneFragment extends BaseYundanListFragment {

    public YundanDoneFragment() {
    }

    @Override
    protected String getNoDataTip() {
        return "暂无已完成运输单~";
    }

    @Override
    protected EYundanListType getYundanListType() {
        return EYundanListType.FINISH;
    }

    /**
     * 收到事件后刷新已完成列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshFinishYundanListEvent refreshFinishYundanListEvent) {
        LogPrintUtil.thduan("RefreshFinishYundanListEvent");
        // Goes through the refresh listener, so the list is fetched again from page 1 and
        // replaced.
        refreshLayout.autoRefresh();
    }

}
