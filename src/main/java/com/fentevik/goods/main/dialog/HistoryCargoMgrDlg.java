/*
 * Bottom-sheet menu for a listing in the history list that offers two actions. Save asks the
 * server to copy the listing into the usual-cargo list and posts RefreshUsualCargoEvent so that
 * list can reload. Republish fetches the listing's full publishing parameters and opens
 * SendGoodsActivity filled with them. Each action closes the menu before its request is sent, and
 * all results are reported through centered toasts using mContext.
 */
package com.fentevik.goods.main.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import com.fentevik.goods.R;
import com.fentevik.goods.base.BaseBottomDialog;
import com.fentevik.goods.main.bean.CargoInfo;
import com.fentevik.goods.main.event.RefreshUsualCargoEvent;
import com.fentevik.goods.main.request.GetCargoInfo;
import com.fentevik.goods.main.request.UpdateCargoStateRequest;
import com.fentevik.goods.nohttp.HttpResult;
import com.fentevik.goods.nohttp.NoHttpUtil;
import com.fentevik.goods.nohttp.SimpleApiListener;
import com.fentevik.goods.sendgoods.activity.SendGoodsActivity;
import com.fentevik.goods.sendgoods.bean.PublishCargoParam;
import com.fentevik.goods.util.AppUtil;
import com.fentevik.goods.util.Util;

import com.fentevik.goods.eventbus.EventBusManager;

/**
 *  历史货源管理弹窗
 **/
public class HistoryCargoMgrDlg extends BaseBottomDialog implements View.OnClickListener {

    /**
     * Supplies the id for both requests; it must not be null when an action is tapped.
     */
    private CargoInfo cargoInfo;

    public HistoryCargoMgrDlg(@NonNull Activity context, CargoInfo cargoInfo) {
        super(context);

        this.cargoInfo = cargoInfo;
    }

    @Override
    protected int getLayout() {
        return R.layout.my_goods_history_mgr_dlg;
    }

    @Override
    protected void initView() {
        // A tap outside the sheet closes it, like the close button.
        setCanceledOnTouchOutside(true);

        findViewById(R.id.close_btn).setOnClickListener(this);
        findViewById(R.id.save_view).setOnClickListener(this);
        findViewById(R.id.republish_view).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn:
                dismiss();
                break;
            case R.id.save_view:
                onSaveClick();
                break;
            case R.id.republish_view:
                onRePublishClick();
                break;
        }
    }

    private void onSaveClick() {
        // The callbacks below use only mContext and the event bus, so the dialog can close before
        // the response arrives.
        dismiss();

        NoHttpUtil.sendRequest(new UpdateCargoStateRequest(mContext,
                cargoInfo.getCargoInfoId(), UpdateCargoStateRequest.IUpdateCargoStateType.SAVE_TO_USUAL, new SimpleApiListener() {
            @Override
            public void onSuccess(HttpResult result) {
                Util.toastCenter("已存至常发货源");

                // Only the usual-cargo list is refreshed, since the history entry itself is
                // unchanged.
                EventBusManager.getInstance().post(new RefreshUsualCargoEvent());
            }

            @Override
            public void onFailed(HttpResult result) {
                // Server-side rejection: shows the message text the server returned.
                Util.toastCenter(result.getReInfo());
            }

            @Override
            public void onError(Exception e) {
                Util.toastCenter(mContext.getString(R.string.api_fail_cause_net));
            }
        }));
    }

    private void onRePublishClick() {
        dismiss();

        NoHttpUtil.sendRequest(new GetCargoInfo(mContext,
                cargoInfo.getCargoInfoId(), new SimpleApiListener<PublishCargoParam>() {
            @Override
            public void onSuccess(HttpResult<PublishCargoParam> result) {
                // With no data in a successful response nothing opens and no message appears.
                if (result.getData() != null)
                    SendGoodsActivity.startActivity(mContext, result.getData());
            }

            @Override
            public void onFailed(HttpResult result) {
                Util.toastCenter(result.getReInfo());
            }

            @Override
            public void onError(Exception e) {
                Util.toastCenter(AppUtil.getString(R.string.api_fail_cause_net));
            }
        }));
    }
}
