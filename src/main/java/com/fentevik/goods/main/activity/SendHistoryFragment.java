/*
 * Shows the history cargo list on top of BaseGoodsListFragment, with its own empty-list tip and no
 * publish button. Pages are fetched with the HISTOFY_CARGO type, and a RefreshHistoryCargoEvent
 * reloads the list through the refresh layout.
 */
package com.fentevik.goods.main.activity;

import com.fentevik.goods.login.presenter.UserAuthHelper;
import com.fentevik.goods.main.bean.CargoInfo;
import com.fentevik.goods.main.bean.ECargoListType;
import com.fentevik.goods.main.dialog.HistoryCargoMgrDlg;
import com.fentevik.goods.main.event.RefreshHistoryCargoEvent;
import com.fentevik.goods.main.request.GetCargoInfoList;
import com.fentevik.goods.nohttp.NoHttpUtil;
import com.fentevik.goods.util.LogPrintUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendHistoryFragment extends BaseGoodsListFragment {

    @Override
    protected String getNoDataTip() {
        return "暂无发货历史";
    }

    @Override
    protected boolean showPublishBtn() {
        return false;
    }

    @Override
    protected void requestCargoList(int pageNum, boolean isRefresh) {
        // The same pageNum and isRefresh go into the request and into the base class listener from
        // getApiLis, which handles the response for that page.
        NoHttpUtil.sendRequest(new GetCargoInfoList(pageNum, GetCargoInfoList.ICargoType.HISTOFY_CARGO, getApiLis(pageNum, isRefresh)));
    }

    @Override
    protected void onManager(int position, CargoInfo cargoInfo) {
        // The manage dialog opens only when canGoNext returns true; otherwise the tap does nothing
        // here.
        if (UserAuthHelper.canGoNext(mContext)) {
            new HistoryCargoMgrDlg(mContext, cargoInfo).show();
        }
    }

    @Override
    protected ECargoListType getCargoListType() {
        return ECargoListType.HISTORY_CARGOLIST;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshHistoryCargoEvent event) {
        LogPrintUtil.thduan("RefreshHistoryCargoEvent");
        // Triggers the refresh layout's own refresh, so the reload runs through the same path as a
        // pull-down.
        refreshLayout.autoRefresh();
    }

}
