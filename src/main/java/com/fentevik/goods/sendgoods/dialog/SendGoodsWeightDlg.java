/*
 * Bottom dialog for entering a cargo weight as a range or a single value, using two decimal
 * fields. WeightTextWatcher limits each field to two decimal places and normalises a leading dot
 * or leading zero. After every change it enables the confirm button once at least one field has
 * text. On confirm, trailing dots are removed, at least one value is required, and a reversed
 * range is swapped. A single value becomes both min and max, and IWeightDlgLis receives the two
 * strings.
 */
package com.fentevik.goods.sendgoods.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fentevik.goods.R;
import com.fentevik.goods.base.BaseBottomDialog;
import com.fentevik.goods.sendgoods.bean.CargoWeightCountBean;
import com.fentevik.goods.util.Util;

/**
 * 货物重量界面
 */
public class SendGoodsWeightDlg extends BaseBottomDialog implements View.OnClickListener{

    private Button sureBtn;
    private EditText startEt;
    private EditText endEt;
    private IWeightDlgLis mListener;
    private CargoWeightCountBean lastCargoWeightCountBean;

    public SendGoodsWeightDlg(@NonNull Activity activity, CargoWeightCountBean lastCargoWeightCountBean, IWeightDlgLis lis) {
        super(activity, R.style.theme_input_ialog);
        this.lastCargoWeightCountBean = lastCargoWeightCountBean;
        this.mListener = lis;
    }

    @Override
    protected int getLayout() {
        return R.layout.send_goods_weight_dlg;
    }

    @Override
    protected void initView() {
        findViewById(R.id.sure_btn).setOnClickListener(this);
        startEt = findViewById(R.id.start_et);
        endEt = findViewById(R.id.end_et);
        startEt.requestFocus();
        sureBtn = findViewById(R.id.sure_btn);
        startEt.addTextChangedListener(new WeightTextWatcher(startEt));
        endEt.addTextChangedListener(new WeightTextWatcher(endEt));
        // A previous range whose min equals its max was a single value, so it is shown only in the
        // first field and the second field is cleared.
        if (lastCargoWeightCountBean != null) {
            if (lastCargoWeightCountBean.getCargoCountMinStr().equals(lastCargoWeightCountBean.getCargoCountMaxStr())) {
                startEt.setText(lastCargoWeightCountBean.getCargoCountMinStr());
                endEt.setText("");
            } else {
                startEt.setText(lastCargoWeightCountBean.getCargoCountMinStr());
                endEt.setText(lastCargoWeightCountBean.getCargoCountMaxStr());
            }
        }
    }

    private void updateSureBtnStatus(){
        String minWeight = startEt.getText().toString().trim();
        String maxWeight = endEt.getText().toString().trim();
        // The button is disabled only when both fields are blank, which matches the check made
        // again on confirm.
        if (TextUtils.isEmpty(minWeight) && TextUtils.isEmpty(maxWeight)) {
            sureBtn.setEnabled(false);
        } else {
            sureBtn.setEnabled(true);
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
        String minWeight = startEt.getText().toString().trim();
        String maxWeight = endEt.getText().toString().trim();
        // Removes a dangling dot so that input like "12." commits as "12".
        minWeight = trimEndDot(minWeight);
        maxWeight = trimEndDot(maxWeight);

        // The toast-and-return happens before dismiss, so the dialog stays open for the user to
        // fix the input.
        if (TextUtils.isEmpty(minWeight) && TextUtils.isEmpty(maxWeight)) {
            Util.toastCenter("至少填写一项");
            return;
        }

        dismiss();
        if (!TextUtils.isEmpty(minWeight) && !TextUtils.isEmpty(maxWeight)) {
            // Fields are compared as floats and swapped when reversed. For example, a first field
            // of "5" and a second field of "2" commit as min "2" and max "5".
            if (Float.valueOf(maxWeight) < Float.valueOf(minWeight)) {
                String temp = maxWeight;
                maxWeight = minWeight;
                minWeight = temp;
            }
        } else if (!TextUtils.isEmpty(minWeight)) {
            maxWeight = minWeight;
        } else {
            minWeight = maxWeight;
        }
        if (null != mListener) {
            mListener.onCommit(minWeight, maxWeight);
        }
    }

    private String trimEndDot(String str){
        if (!TextUtils.isEmpty(str) && str.endsWith(".")) {
            // replace removes every dot in the string, not just the last one. For example, "12."
            // becomes "12".
            return str.replace(".", "");
        }
        return str;
    }

    @Override
    protected EditText getWindowTokenEditText(){
        return startEt;
    }

    /**
     * 输入框变化监听
     * 控制输入小数点后几位，只数，小数点的处理
     */
    public class WeightTextWatcher implements TextWatcher {

        private EditText editText;
        /**
         * The maximum number of digits allowed after the decimal point.
         */
        private int digits = 2;

        public WeightTextWatcher(EditText editText){
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().contains(".")) {
                // Truncates to two decimal places. For example, "3.456" has its dot at index 1,
                // and 5 - 1 - 1 = 3 > 2, so it becomes "3.45" with the cursor at the end. setText
                // runs this watcher again, and that second pass finds nothing to change.
                if (s.length() - 1 - s.toString().indexOf(".") > digits) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + digits + 1);
                    editText.setText(s);
                    editText.setSelection(s.length());
                }
            }
            // A lone "." becomes "0." with the cursor after the dot.
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                editText.setText(s);
                editText.setSelection(2);
            }

            // Stops leading zeros on whole numbers. For example, "05" is cut back to "0", while
            // "0.5" is kept because its second character is the dot.
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    editText.setText(s.subSequence(0, 1));
                    editText.setSelection(1);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs after every edit, including the ones made by setText above, so the button state
            // follows the final text in both fields.
            updateSureBtnStatus();
        }
    }

    public interface IWeightDlgLis{

        /**
         * 提交
         *
         * @param min
         * @param max
         */
        void onCommit(String min, String max);
    }
}
