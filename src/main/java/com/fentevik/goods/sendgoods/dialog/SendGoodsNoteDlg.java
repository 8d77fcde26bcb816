/*
 * Bottom dialog that collects a free-text note. initView fills the field with the previous note
 * when there is one, and the confirm button trims the text, closes the dialog and passes the text
 * to the INoteDlgLis callback. getLayout and initView are overrides of BaseBottomDialog, and
 * getWindowTokenEditText gives the base class the note field.
 */
package com.fentevik.goods.sendgoods.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fentevik.goods.R;
import com.fentevik.goods.base.BaseBottomDialog;

/**
 * 备注对话框
 */
public class SendGoodsNoteDlg extends BaseBottomDialog implements View.OnClickListener{

    private Button sureBtn;
    private EditText contentEt;
    private INoteDlgLis mListener;
    private String lastNote;

    public SendGoodsNoteDlg(@NonNull Activity activity, String lastNote, INoteDlgLis lis) {
        super(activity, R.style.theme_input_ialog);
        this.lastNote = lastNote;
        this.mListener = lis;
    }

    @Override
    protected int getLayout() {
        return R.layout.send_goods_note_dlg;
    }

    @Override
    protected void initView() {
        findViewById(R.id.sure_btn).setOnClickListener(this);
        contentEt = findViewById(R.id.content_et);
        sureBtn = findViewById(R.id.sure_btn);
        contentEt.requestFocus();
        // A null or empty previous note leaves the field blank rather than setting it to an empty
        // string.
        if (!TextUtils.isEmpty(lastNote)) {
            contentEt.setText(lastNote);
        }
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
        // Whitespace-only input trims to an empty string, and it is still committed because
        // nothing here rejects an empty note.
        String note = contentEt.getText().toString().trim();
        // The dialog is dismissed before the listener runs, so the callback can open other UI
        // without this dialog still on screen.
        dismiss();
        if (null != mListener) {
            mListener.onCommit(note);
        }
    }

    @Override
    protected EditText getWindowTokenEditText(){
        return contentEt;
    }

    public interface INoteDlgLis{

        /**
         * 确定
         * @param note
         */
        void onCommit(String note);
    }
}
