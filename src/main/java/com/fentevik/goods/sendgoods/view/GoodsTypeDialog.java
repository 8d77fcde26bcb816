/*
 * Bottom dialog for choosing a goods type, built on SendGoodsBaseDialog: it supplies the layout,
 * looks up a grid and a text field, and sends the close and commit buttons to one click handler.
 */
package com.fentevik.goods.sendgoods.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.fentevik.goods.R;

public class GoodsTypeDialog extends SendGoodsBaseDialog implements View.OnClickListener {

    GridView gridView;
    EditText otherTypeEt;
    Context mContext;
    IGoodsTypeDlgListener mListener;

    public GoodsTypeDialog(@NonNull Context context,IGoodsTypeDlgListener listener) {
        super(context);
        mContext = context;
        mListener  = listener;
    }

    @Override
    protected int getLayout() {
        return R.layout.goods_type_sel_dlg;
    }

    @Override
    protected void initView() {
        // initView runs from the base onCreate after setContentView, so these lookups find the
        // inflated views.
        gridView = (GridView) findViewById(R.id.gridview);
        otherTypeEt = (EditText) findViewById(R.id.other_type_et);

        findViewById(R.id.close_btn).setOnClickListener(this);
        findViewById(R.id.commit_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.commit_btn:
                onCommitBtnClick();
                break;
            case R.id.close_btn:
                // Dismissing here also runs the base dismiss listener, which hides the soft
                // keyboard.
                dismiss();
                break;
        }
    }

    private void onCommitBtnClick() {
    }

    public interface IGoodsTypeDlgListener{
        void onSelected();
    }
}
