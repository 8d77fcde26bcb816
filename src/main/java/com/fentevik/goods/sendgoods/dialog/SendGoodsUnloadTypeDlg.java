/*
 * Bottom dialog that shows the configured unload modes on a non-cyclic WheelView. initWheelList
 * positions the wheel on the previously chosen mode when it is in the list, and on the first item
 * otherwise. Scrolling updates selLoadMode through the wheel's listener. Confirming dismisses the
 * dialog and passes selLoadMode to ISendGoodsUnloadDlgLis when it is not null.
 */
package com.fentevik.goods.sendgoods.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;

import com.contrarywind.view.WheelView;
import com.fentevik.goods.R;
import com.fentevik.goods.base.BaseBottomDialog;
import com.fentevik.goods.main.SysConfigInfoUtil;
import com.fentevik.goods.main.bean.SysConfLoadMode;
import com.fentevik.goods.util.AppUtil;
import com.fentevik.goods.util.Util;

import java.util.List;

import com.contrarywind.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * 卸货方式底部对话框
 */
public class SendGoodsUnloadTypeDlg extends BaseBottomDialog implements View.OnClickListener{

    /**
     * The index used when there is no previous mode, or when the previous mode is not found among
     * the configured ones.
     */
    private static final int DEF_SEL_INDEX = 0;
    private WheelView wheelView;
    private ISendGoodsUnloadDlgLis mListener;
    private List<SysConfLoadMode> loadModes;
    private SysConfLoadMode selLoadMode;
    private SysConfLoadMode lastSelLoadMode;

    public SendGoodsUnloadTypeDlg(@NonNull Activity activity, SysConfLoadMode lastSelLoadMode, ISendGoodsUnloadDlgLis lis) {
        super(activity);
        this.lastSelLoadMode = lastSelLoadMode;
        this.mListener = lis;
    }

    @Override
    protected int getLayout() {
        return R.layout.send_goods_unload_type_dlg;
    }

    @Override
    protected void initView() {
        findViewById(R.id.sure_btn).setOnClickListener(this);
        wheelView = findViewById(R.id.wheel_view);
        initWheelList();
    }

    private void initWheelList(){
        loadModes = SysConfigInfoUtil.getLoadModeType();
        // With no configured modes the wheel stays empty and selLoadMode stays null, so confirming
        // commits nothing.
        if (null != loadModes && loadModes.size() > 0) {

            // A linear search with equalTo finds the first matching configured mode. For example,
            // if the previous mode equals the third entry, selIndex becomes 2 and the wheel opens
            // there.
            int selIndex = DEF_SEL_INDEX;
            if (lastSelLoadMode != null) {
                for (int i = 0; i < loadModes.size(); i++) {
                    if (loadModes.get(i).equalTo(lastSelLoadMode)) {
                        selIndex = i;
                        break;
                    }
                }
            }
            // Sets the initial selection in code, because the item-selected listener is not called
            // for the starting position.
            selLoadMode = loadModes.get(selIndex);
            ArrayWheelAdapter adapter = new ArrayWheelAdapter(loadModes);
            wheelView.setAdapter(adapter);
            wheelView.setCyclic(false);//禁止循环
            wheelView.setTextSize(16f);
            // Seven visible rows, with a line spacing multiplier of 3, set how tall the wheel
            // draws its rows.
            wheelView.setVisibleItems(7);
            wheelView.setCurrentItem(selIndex);//初始化时显示的数据
            wheelView.setLineSpacingMultiplier(3);
            wheelView.setDividerColor(Color.parseColor("#e7e7e7"));
            wheelView.setDividerHeight(Util.dip2px(mContext, 1));
            wheelView.setDividerType(WheelView.DividerType.FILL);
            wheelView.setTextColorCenter(AppUtil.getCompatColor(R.color.theme_black_color));
            wheelView.setTextColorOut(AppUtil.getCompatColor(R.color.color_999999));
            wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int i) {
                    // The range check keeps an out-of-range index from the wheel from replacing
                    // the current selection.
                    if (i >= 0 && i < loadModes.size()) {
                        selLoadMode = loadModes.get(i);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.sure_btn:
                dismiss();
                // A null selection means the list was empty. In that case the dialog still closes,
                // but no callback is made.
                if (null != mListener && null != selLoadMode) {
                    mListener.onCommit(selLoadMode);
                }
                break;
            default: break;
        }
    }

    public interface ISendGoodsUnloadDlgLis {

        void onCommit(SysConfLoadMode loadMode);
    }
}
