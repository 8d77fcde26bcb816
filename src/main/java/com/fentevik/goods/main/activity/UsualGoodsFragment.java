/*
 * Shows the frequently used cargo list on top of BaseGoodsListFragment. Pages are fetched with the
 * USUAL_CARGO type, with no publish button. Its manage dialog reports a successful delete back
 * here, and the row is removed locally, while a RefreshUsualCargoEvent reloads through the refresh
 * layout.
 */
package com.fentevik.goods.main.activity;

import com.fentevik.goods.login.presenter.UserAuthHelper;
import com.fentevik.goods.main.bean.CargoInfo;
import com.fentevik.goods.main.bean.ECargoListType;
import com.fentevik.goods.main.dialog.UsualCargoMgrDlg;
import com.fentevik.goods.main.event.RefreshUsualCargoEvent;
import com.fentevik.goods.main.request.GetCargoInfoList;
import com.fentevik.goods.nohttp.NoHttpUtil;
import com.fentevik.goods.util.LogPrintUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 常发货源
 */
public class UsualGoodsFragment extends BaseGoodsListFragment {

    @Override
    protected String getNoDataTip() {
        return "暂无常发货源~";
    }

    @Override
    protected boolean showPublishBtn() {
        return false;
    }

    @Override
    protected void requestCargoList(int pageNum, boolean isRefresh) {
        NoHttpUtil.sendRequest(new GetCargoInfoList(pageNum, GetCargoInfoList.ICargoType.USUAL_CARGO, getApiLis(pageNum, isRefresh)));
    }

    /**
     * position is final because the anonymous dialog listener captures it to remove the row later.
     */
    @Override
    protected void onManager(final int position, CargoInfo cargoInfo) {
        if (UserAuthHelper.canGoNext(mContext)) {
            new UsualCargoMgrDlg(mContext, cargoInfo, new UsualCargoMgrDlg.IUsualCargoDlgLis() {
                @Override
                public void onDelSucess() {
                    // Removes by the position captured when the dialog opened; this assumes the
                    // list has not changed while the dialog was showing.
                    adapter.removeItem(position);
                    // The deleted row may have been the last one.
                    checkShowNoDataView(getNoDataTip());
                }
            }).show();
        }
    }

    @Override
    protected ECargoListType getCargoListType() {
        return ECargoListType.USUAL_CARGOLIST;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshUsualCargoEvent event) {
        LogPrintUtil.thduan("RefreshUsualCargoEvent");
        // Triggers the refresh layout's own refresh, so the reload runs through the same path as a
        // pull-down.
        refreshLayout.autoRefresh();
    }
}
