/*
 * Shows today's cargo list on top of BaseGoodsListFragment; it is the only list here with a
 * publish button. Pages are fetched with the TODAY_CARGO type, and a RefreshTodayCargoEvent
 * reloads through the refresh layout. A DelCargoEvent removes the deleted cargo from the adapter
 * locally, without a new request, and then rechecks whether the empty-list view is needed.
 */
package com.fentevik.goods.main.activity;

import android.text.TextUtils;

import com.fentevik.goods.login.presenter.UserAuthHelper;
import com.fentevik.goods.main.bean.CargoInfo;
import com.fentevik.goods.main.bean.ECargoListType;
import com.fentevik.goods.main.dialog.PublishingCargoMgrDlg;
import com.fentevik.goods.main.event.RefreshTodayCargoEvent;
import com.fentevik.goods.main.request.GetCargoInfoList;
import com.fentevik.goods.nohttp.NoHttpUtil;
import com.fentevik.goods.util.LogPrintUtil;
import com.fentevik.goods.webview.js.event.DelCargoEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TodayGoodsFragment extends BaseGoodsListFragment {

    @Override
    protected String getNoDataTip() {
        return "暂无货源，快去发货吧~";
    }

    @Override
    protected boolean showPublishBtn() {
        return true;
    }

    @Override
    protected void requestCargoList(int pageNum, boolean isRefresh) {
        NoHttpUtil.sendRequest(new GetCargoInfoList(pageNum, GetCargoInfoList.ICargoType.TODAY_CARGO, getApiLis(pageNum, isRefresh)));
    }

    @Override
    protected void onManager(int position, CargoInfo cargoInfo) {
        if (UserAuthHelper.canGoNext(mContext)) {
            // Managing a row needs canGoNext to pass; unlike the usual-cargo list, no delete
            // callback is passed, because deletions here arrive as DelCargoEvent.
            new PublishingCargoMgrDlg(mContext, cargoInfo).show();
        }
    }

    @Override
    protected ECargoListType getCargoListType() {
        return ECargoListType.TODAY_CARGOLIST;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshTodayCargoEvent event) {
        LogPrintUtil.thduan("RefreshTodayCargoEvent");
        refreshLayout.autoRefresh();
    }

    /**
     * @desc 删除货源
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DelCargoEvent event) {
        LogPrintUtil.thduan("DelCargoEvent");
        // An event without a cargo id cannot match any row, so it is ignored.
        if (event == null || TextUtils.isEmpty(event.getCargoInfoId())) {
            return;
        }
        // Edits the adapter's own list in place, so the notify call below redraws the change.
        List<CargoInfo> datas = adapter.getItems();
        if (null == datas) {
            return;
        }

        // Removes only the first row with a matching id; the break ends the loop right after the
        // removal, so iteration never continues over the changed list.
        for (CargoInfo ele : datas) {
            if (event.getCargoInfoId().equals(ele.getCargoInfoId())) {
                datas.remove(ele);
                break;
            }
        }
        // Runs even when no row matched, which just redraws the same rows.
        adapter.notifyDataSetChanged();
        // If the removed row was the last one, this shows the no-data view with the tip text.
        checkShowNoDataView(getNoDataTip());
    }
}
