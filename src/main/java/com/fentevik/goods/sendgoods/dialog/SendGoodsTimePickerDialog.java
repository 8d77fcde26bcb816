/*
 * Bottom dialog that wraps CargoLoadTimePickerView to choose a loading date and time. initView
 * fills the picker with the date and time items from a new CargoLoadTimeBuilder and then restores
 * the previous selection. Confirming dismisses the dialog and passes the picker's current date and
 * time to ITimePickerDlgLis.
 */
package com.fentevik.goods.sendgoods.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import com.fentevik.goods.R;
import com.fentevik.goods.base.BaseBottomDialog;
import com.fentevik.goods.sendgoods.timeoptions.CargoLoadTimeBuilder;
import com.fentevik.goods.sendgoods.timeoptions.bean.DateBean;
import com.fentevik.goods.sendgoods.timeoptions.bean.TimeBean;
import com.fentevik.goods.sendgoods.timeoptions.view.CargoLoadTimePickerView;

/**
 * 选择时间对话框
 */
public class SendGoodsTimePickerDialog extends BaseBottomDialog implements View.OnClickListener{

    private CargoLoadTimePickerView timePickerView;
    private ITimePickerDlgLis mListener;
    private DateBean lastSelLoadDateBean;
    private TimeBean lastSelLoadTimeBean;

    public SendGoodsTimePickerDialog(@NonNull Activity activity, DateBean lastSelLoadDateBean, TimeBean lastSelLoadTimeBean, ITimePickerDlgLis lis) {
        super(activity);
        this.lastSelLoadDateBean = lastSelLoadDateBean;
        this.lastSelLoadTimeBean = lastSelLoadTimeBean;
        this.mListener = lis;
    }

    @Override
    protected int getLayout() {
        return R.layout.send_goods_load_time_picker_dialog;
    }

    @Override
    protected void initView() {
        timePickerView = findViewById(R.id.time_picker_view);
        CargoLoadTimeBuilder cargoLoadTimeBuilder = new CargoLoadTimeBuilder();
        // The data must be set before the previous date and time are applied, because restoring a
        // selection needs the item lists to already be in the picker.
        timePickerView.setDatas(cargoLoadTimeBuilder.getDateItems(),cargoLoadTimeBuilder.getTimeItems());
        timePickerView.setLastSelDateTime(lastSelLoadDateBean,lastSelLoadTimeBean);

        findViewById(R.id.sure_btn).setOnClickListener(this);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.sure_btn:
                onSureBtnClick();
                break;
            default: break;
        }
    }

    private void onSureBtnClick(){
        // The picker view is read after dismiss. Its selection is still held on the view object,
        // so the committed values are the ones on screen when the user confirmed.
        dismiss();
        if (null != mListener) {
            mListener.onCommit(timePickerView.getSelDate(),timePickerView.getSelTime());
        }
    }

    public interface ITimePickerDlgLis{

        /**
         * 提交
         * @param date
         * @param time
         */
        void onCommit(DateBean date,TimeBean time);
    }
}
