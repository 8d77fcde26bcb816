/*
 * Bottom-sheet menu for a listing that is currently published, with refresh, delete and share
 * actions. Refresh sends a REFRESH_TOP state update and, on success, posts RefreshTodayCargoEvent
 * so the today list reloads. Delete and share do no network work here: they open DelCargoInfoDlg
 * or ShareDialog for the same listing and then close this menu. The cargo id is read once in the
 * constructor and shared by all three actions.
 */
package com.fentevik.goods.main.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.fentevik.goods.R;
import com.fentevik.goods.base.BaseBottomDialog;
import com.fentevik.goods.main.bean.CargoInfo;
import com.fentevik.goods.main.event.RefreshTodayCargoEvent;
import com.fentevik.goods.main.request.UpdateCargoStateRequest;
import com.fentevik.goods.nohttp.HttpResult;
import com.fentevik.goods.nohttp.NoHttpUtil;
import com.fentevik.goods.nohttp.SimpleApiListener;
import com.fentevik.goods.share.ShareDialog;
import com.fentevik.goods.share.request.AddShareAction;
import com.fentevik.goods.util.Util;

import com.fentevik.goods.eventbus.EventBusManager;

/**
 * 发布货源管理弹窗
 **/
public class PublishingCargoMgrDlg extends BaseBottomDialog implements View.OnClickListener {

    /**
     * Cached copy of cargoInfo.getCargoInfoId(), taken at construction.
     */
    private String cargoInfoId;
    private CargoInfo cargoInfo;

    public PublishingCargoMgrDlg(@NonNull Activity context, CargoInfo cargoInfo) {
        super(context);

        this.cargoInfo = cargoInfo;
        // The constructor dereferences cargoInfo, so passing null throws immediately.
        this.cargoInfoId = cargoInfo.getCargoInfoId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stretches the sheet to the full screen width.
        setFillHorizontalScreen();
    }

    @Override
    protected int getLayout() {
        return R.layout.my_goods_publishing_mgr_dlg;
    }

    @Override
    protected void initView() {
        setCanceledOnTouchOutside(true);

        findViewById(R.id.close_btn).setOnClickListener(this);
        findViewById(R.id.refresh_view).setOnClickListener(this);
        findViewById(R.id.del_view).setOnClickListener(this);
        findViewById(R.id.share_view).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn:
                dismiss();
                break;
            case R.id.refresh_view:
                onRefreshClick();
                break;
            case R.id.del_view:
                onDelClick();
                break;
            case R.id.share_view:
                onShareClick();
                break;
        }
    }

    private void onRefreshClick() {
        // Closed first; the callbacks only need mContext and the event bus.
        dismiss();

        NoHttpUtil.sendRequest(new UpdateCargoStateRequest(mContext, cargoInfoId,
                UpdateCargoStateRequest.IUpdateCargoStateType.REFRESH_TOP, new SimpleApiListener() {
            @Override
            public void onSuccess(HttpResult result) {
                Util.toastCenter("刷新成功");

                // Only the today list is refreshed, since that list holds the listing refreshed
                // here.
                EventBusManager.getInstance().post(new RefreshTodayCargoEvent());
            }

            @Override
            public void onFailed(HttpResult result) {
                Util.toastCenter(result.getReInfo());
            }

            @Override
            public void onError(Exception e) {
                Util.toastCenter(mContext.getString(R.string.api_fail_cause_net));
            }
        }));
    }

    private void onDelClick() {
        // The reason dialog is shown before this menu closes; the actual delete request and list
        // refresh happen inside DelCargoInfoDlg.
        new DelCargoInfoDlg(mContext, cargoInfoId).show();

        dismiss();
    }

    private void onShareClick() {
        // Passes the share data, the id and the page shared from to ShareDialog unchanged.
        new ShareDialog(mContext,
                cargoInfo.getShareInfo(), cargoInfoId, AddShareAction.IShareFrom.OWNER_CARGO_INFO).show();

        // The share dialog is already on screen when this menu is dismissed.
        dismiss();
    }
}
