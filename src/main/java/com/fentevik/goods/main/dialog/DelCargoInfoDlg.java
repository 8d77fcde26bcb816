/*
 * Asks the user to pick one of three fixed deletion reasons for a cargo listing, then sends a
 * delete request carrying that reason. init builds the reason list and gives it to
 * DelCargoReasonAdapter, whose row taps come back through onItemClick to mark one reason and store
 * it in selReason. The close_btn button acts as the confirm button: onSureBtnClick stops until
 * selReason is set, then closes the dialog and sends the request.
 */
package com.fentevik.goods.main.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.fentevik.goods.R;
import com.fentevik.goods.base.BaseBottomDialog;
import com.fentevik.goods.main.bean.DelCargoReason;
import com.fentevik.goods.main.event.RefreshHistoryCargoEvent;
import com.fentevik.goods.main.event.RefreshTodayCargoEvent;
import com.fentevik.goods.main.request.UpdateCargoStateRequest;
import com.fentevik.goods.nohttp.HttpResult;
import com.fentevik.goods.nohttp.NoHttpUtil;
import com.fentevik.goods.nohttp.SimpleApiListener;
import com.fentevik.goods.util.Util;

import java.util.ArrayList;
import java.util.List;

import com.fentevik.goods.eventbus.EventBusManager;

/**
 * 删除货源信息弹窗
 **/
public class DelCargoInfoDlg extends BaseBottomDialog implements View.OnClickListener {

    /**
     * Id of the listing to delete, passed unchanged into the update request.
     */
    private String cargoInfoId;

    private ListView listView;
    private Button closeBtn;

    /**
     * The adapter holds this same list, so selection flags changed here appear after
     * notifyDataSetChanged.
     */
    private List<DelCargoReason> reasons;
    private DelCargoReasonAdapter adapter;

    /**
     * Null until the first row tap; after that it points at the most recently tapped reason.
     */
    private DelCargoReason selReason;

    public DelCargoInfoDlg(@NonNull Activity context, String cargoInfoId) {
        super(context);

        this.cargoInfoId = cargoInfoId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFillHorizontalScreen();
        // init reads listView and closeBtn, which only initView assigns, so it runs after
        // super.onCreate; earlier it would dereference null views.
        init();
    }

    @Override
    protected int getLayout() {
        return R.layout.my_goods_del_dlg;
    }

    @Override
    protected void initView() {
        listView = findViewById(R.id.list_view);
        closeBtn = findViewById(R.id.close_btn);

        findViewById(R.id.close_btn).setOnClickListener(this);
    }

    private void init() {
        reasons = new ArrayList<>();
        reasons.add(new DelCargoReason("货源已线下成交，所以删除", false));
        reasons.add(new DelCargoReason("其它平台已成交，所以删除", false));
        reasons.add(new DelCargoReason("其它原因，所以删除", false));

        adapter = new DelCargoReasonAdapter(mContext, reasons, new DelCargoReasonAdapter.IDelItemClickLis() {
            @Override
            public void onItemClick(int position) {
                // Sets only the tapped index and clears all others, so at most one reason is
                // selected; e.g. tapping position 1 selects index 1 and clears 0 and 2.
                for (int i = 0; i < reasons.size(); i++) {
                    if (i == position) {
                        reasons.get(i).setSelected(true);
                        selReason = reasons.get(i);
                        closeBtn.setEnabled(true);
                    } else {
                        reasons.get(i).setSelected(false);
                    }
                }

                adapter.notifyDataSetChanged();
            }
        });

        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn:
                onSureBtnClick();
                break;
        }
    }

    private void onSureBtnClick() {
        // Confirming with nothing chosen only shows a prompt and keeps the dialog open.
        if (selReason == null) {
            Util.toastCenter("请选择删除原因");
            return;
        }

        // Closing first is possible because the callbacks below use only mContext and the event
        // bus, not this dialog's views.
        dismiss();

        NoHttpUtil.sendRequest(new UpdateCargoStateRequest(mContext, cargoInfoId,
                selReason.getReason(), UpdateCargoStateRequest.IUpdateCargoStateType.DEL_CARGO_INFO, new SimpleApiListener() {
            @Override
            public void onSuccess(HttpResult result) {
                Util.toastCenter("已删除");

                // Both refresh events are posted so that subscribers to either the today or the
                // history list can reload after the delete.
                EventBusManager.getInstance().post(new RefreshTodayCargoEvent());
                EventBusManager.getInstance().post(new RefreshHistoryCargoEvent());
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
}
