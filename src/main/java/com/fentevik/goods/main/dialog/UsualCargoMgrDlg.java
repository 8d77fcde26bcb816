/*
 * Bottom-sheet menu for a listing saved as a usual cargo, offering delete and republish. Delete
 * sends a CANCEL_USUAL_CARGO state update and, on success, reports back through IUsualCargoDlgLis
 * instead of posting an event, so the caller decides how to update its list. Republish loads the
 * listing's full publishing parameters with GetCargoInfo and opens SendGoodsActivity prefilled
 * with them. Both actions close the menu before sending, and errors appear as centered toasts
 * built from mContext.
 */
package com.fentevik.goods.main.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import com.fentevik.goods.R;
import com.fentevik.goods.base.BaseBottomDialog;
import com.fentevik.goods.main.bean.CargoInfo;
import com.fentevik.goods.main.request.GetCargoInfo;
import com.fentevik.goods.main.request.UpdateCargoStateRequest;
import com.fentevik.goods.nohttp.HttpResult;
import com.fentevik.goods.nohttp.NoHttpUtil;
import com.fentevik.goods.nohttp.SimpleApiListener;
import com.fentevik.goods.sendgoods.activity.SendGoodsActivity;
import com.fentevik.goods.sendgoods.bean.PublishCargoParam;
import com.fentevik.goods.util.AppUtil;
import com.fentevik.goods.util.Util;

/**
 * 常发货源管理弹窗
 **/
public class UsualCargoMgrDlg extends BaseBottomDialog implements View.OnClickListener {

    /**
     * Source of the cargo id for both requests; it must be non-null when an action runs.
     */
    private CargoInfo cargoInfo;

    /**
     * Optional; when null, a successful delete only shows the toast.
     */
    private IUsualCargoDlgLis mListener;

    public UsualCargoMgrDlg(@NonNull Activity context, CargoInfo cargoInfo,
                            IUsualCargoDlgLis listener) {
        super(context);

        this.cargoInfo = cargoInfo;
        this.mListener = listener;
    }

    @Override
    protected int getLayout() {
        return R.layout.my_goods_usual_mgr_dlg;
    }

    @Override
    protected void initView() {
        // Tapping outside the sheet dismisses it without any request.
        setCanceledOnTouchOutside(true);

        findViewById(R.id.close_btn).setOnClickListener(this);
        findViewById(R.id.del_view).setOnClickListener(this);
        findViewById(R.id.republish_view).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn:
                dismiss();
                break;
            case R.id.republish_view:
                onRePublishClick();
                break;
            case R.id.del_view:
                onDelClick();
                break;
        }
    }

    private void onDelClick() {
        // Closing before the request is possible because the callbacks rely only on mContext and
        // mListener.
        dismiss();

        NoHttpUtil.sendRequest(new UpdateCargoStateRequest(mContext,
                cargoInfo.getCargoInfoId(), UpdateCargoStateRequest.IUpdateCargoStateType.CANCEL_USUAL_CARGO, new SimpleApiListener() {
            @Override
            public void onSuccess(HttpResult result) {
                Util.toastCenter("删除成功");

                // Called only after the server confirms success, never on failure or network
                // error.
                if (mListener != null)
                    mListener.onDelSucess();
            }

            @Override
            public void onFailed(HttpResult result) {
                // Shows the failure text the server sent back.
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

        // The form needs the full PublishCargoParam, so it is fetched from the server rather than
        // built from cargoInfo.
        NoHttpUtil.sendRequest(new GetCargoInfo(mContext,
                cargoInfo.getCargoInfoId(), new SimpleApiListener<PublishCargoParam>() {
            @Override
            public void onSuccess(HttpResult<PublishCargoParam> result) {
                // A successful response without data opens nothing and shows no message.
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

    /**
     * Implemented by the caller to reload or update its usual-cargo list after a confirmed delete.
     */
    public interface IUsualCargoDlgLis {
        void onDelSucess();
    }
}
