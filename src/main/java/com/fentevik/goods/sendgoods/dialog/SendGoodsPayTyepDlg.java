/*
 * Bottom dialog for choosing up to three payment modes from the configured list, shown as a grid.
 * initView marks each configured mode as selected when it matches one in the previous selection,
 * and it collects those modes in selPayTypeList. Grid taps toggle a mode's selected flag and its
 * membership in that list, then refresh the adapter. Confirming dismisses the dialog and hands the
 * list to IPayTypeDlgLis. PayTypeAdapter reads the same mode objects, so its cells reflect each
 * mode's flag.
 */
package com.fentevik.goods.sendgoods.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.fentevik.goods.R;
import com.fentevik.goods.base.BaseBottomDialog;
import com.fentevik.goods.main.SysConfigInfoUtil;
import com.fentevik.goods.main.bean.SysConfPaymentMode;
import com.fentevik.goods.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 付款类型对话框
 */
public class SendGoodsPayTyepDlg extends BaseBottomDialog implements View.OnClickListener{

    private Button sureBtn;
    private GridView gridView;
    private PayTypeAdapter adapter;
    private IPayTypeDlgLis mListener;
    /**
     * Holds the mode objects from the configured list itself, not the previous-selection objects,
     * so a remove by the tapped item finds the same instance.
     */
    private List<SysConfPaymentMode> selPayTypeList;
    private LayoutInflater inflater;
    private List<SysConfPaymentMode> lastSelPayTypeList;

    public SendGoodsPayTyepDlg(@NonNull Activity activity, List<SysConfPaymentMode> lastSelPayTypeList, IPayTypeDlgLis lis) {
        super(activity);
        this.mListener = lis;
        this.inflater = LayoutInflater.from(mContext);
        this.lastSelPayTypeList = lastSelPayTypeList;
    }

    @Override
    protected int getLayout() {
        return R.layout.send_goods_pay_type_dlg;
    }

    @Override
    protected void initView() {
        sureBtn = findViewById(R.id.sure_btn);
        gridView = findViewById(R.id.grid_view);
        findViewById(R.id.sure_btn).setOnClickListener(this);
        selPayTypeList = new ArrayList<>();
        List<SysConfPaymentMode> payMentType = SysConfigInfoUtil.getPayMentType();
        // If the previous selection is null, the selected flags on the configured modes are left
        // exactly as they were, and selPayTypeList starts empty.
        if (null != lastSelPayTypeList && null != payMentType) {
            for (SysConfPaymentMode paymentMode : payMentType) {
                // Matching uses isEqualTo, so a previous selection built from different objects
                // still preselects the matching configured mode.
                if (isInSelList(lastSelPayTypeList, paymentMode)) {
                    paymentMode.setSelected(true);
                    selPayTypeList.add(paymentMode);
                } else {
                    paymentMode.setSelected(false);
                }
            }
        }
        // A null configured list is allowed here, because the adapter reports a count of zero for
        // it.
        adapter = new PayTypeAdapter(payMentType);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                SysConfPaymentMode sysConfPaymentMode = adapter.getItems().get(i);
                // The grid acts as a toggle with a cap. For example, tapping a selected mode
                // deselects it. With three already chosen, tapping a fourth only shows the limit
                // tip and changes nothing.
                if (sysConfPaymentMode.isSelected()) {
                    selPayTypeList.remove(sysConfPaymentMode);
                    sysConfPaymentMode.setSelected(false);
                } else if (selPayTypeList.size() >= 3) {
                    Util.toastCenter(mContext.getString(R.string.send_goods_type_max_items_tip));
                } else {
                    selPayTypeList.add(sysConfPaymentMode);
                    sysConfPaymentMode.setSelected(true);
                }
                // The selected flag is stored on the data object, so the grid must be redrawn for
                // getView to apply the new state.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns false for a null or empty list or a null mode, so such input never preselects
     * anything.
     */
    private boolean isInSelList(List<SysConfPaymentMode> list, SysConfPaymentMode paymentMode) {
        if (null != list && list.size() > 0 && null != paymentMode) {
            for (SysConfPaymentMode selMode : list) {
                if (selMode.isEqualTo(paymentMode)) {
                    return true;
                }
            }
        }
        return false;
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
        // The list is committed even when it is empty. The listener receives the same list
        // instance that the taps modified.
        dismiss();
        if (null != mListener) {
            mListener.onCommit(selPayTypeList);
        }
    }

    class PayTypeAdapter extends BaseAdapter{

        private List<SysConfPaymentMode> payTypes;

        public PayTypeAdapter(List<SysConfPaymentMode> payTypes) {
            this.payTypes = payTypes;
        }

        @Override
        public int getCount() {
            // Guards against a null mode list, although getItem and getView still assume a
            // non-null list when called.
            return  payTypes == null ? 0 : payTypes.size();
        }

        @Override
        public SysConfPaymentMode getItem(int i) {
            return payTypes.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }


        public List<SysConfPaymentMode> getItems() {
            return payTypes;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHoler holer;
            // Inflates a cell only when no recycled view is available, and it keeps the TextView
            // in the tag to avoid repeated lookups.
            if (null == view) {
                holer = new ViewHoler();
                view = inflater.inflate(R.layout.send_goods_pay_type_dlg_item, null);
                holer.textView = view.findViewById(R.id.text);
                view.setTag(holer);
            } else {
                holer = (ViewHoler) view.getTag();
            }

            SysConfPaymentMode sysConfPaymentMode = payTypes.get(i);
            holer.textView.setText(sysConfPaymentMode.getPaymentName());
            // The selected state of the cell's TextView is what marks a chosen mode visually.
            holer.textView.setSelected(sysConfPaymentMode.isSelected());
            return view;
        }

        class ViewHoler{
            TextView textView;
        }
    }

    public interface IPayTypeDlgLis{
        void onCommit(List<SysConfPaymentMode> selPayTypes);
    }
}
