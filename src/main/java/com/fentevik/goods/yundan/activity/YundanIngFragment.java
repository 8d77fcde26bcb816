/*
 * Transporting-orders tab. It uses the shared paged list with the TRANSPORTING list type and
 * reloads whenever a RefreshTransportingYundanEvent arrives, in addition to the base class's
 * owner-update reload.
 */
package com.fentevik.goods.yundan.activity;

import com.fentevik.goods.util.LogPrintUtil;
import com.fentevik.goods.webview.js.event.RefreshTransportingYundanEvent;
import com.fentevik.goods.yundan.bean.EYundanListType;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 运输中Tab
 */

public class YundanIngFragment extends BaseYundanListFragment {

    @Override
    protected String getNoDataTip() {
        return "暂无运输单~";
    }

    @Override
    protected EYundanListType getYundanListType() {
        return EYundanListType.TRANSPORTING;
    }

    /**
     * 收到事件后刷新运输中列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshTransportingYundanEvent refreshTransportingYundanEvent) {
        LogPrintUtil.thduan("RefreshTransportingYundanEvent, 刷新运输中列表");
        // Goes through the refresh listener, so the list is fetched again from page 1 and
        // replaced.
        refreshLayout.autoRefresh();
    }

}
