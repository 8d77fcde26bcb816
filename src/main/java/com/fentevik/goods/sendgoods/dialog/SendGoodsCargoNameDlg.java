/*
 * Shows a bottom dialog where the user picks up to three preset goods names from a grid and may
 * also type another name. On confirm it returns a comma-joined string and a CombGoodsNameBean to a
 * listener. initView loads the presets, restores an earlier CombGoodsNameBean, and wires the grid
 * taps and the text watcher; both feed updateSureBtn, which enables confirm only when a name is
 * chosen or typed. Selection lives in two places kept in step: the selected flag on each
 * SysConfGoodsName, which the adapter draws, and the selNames list, which decides the result and
 * its order.
 */
package com.fentevik.goods.sendgoods.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.fentevik.goods.R;
import com.fentevik.goods.base.BaseBottomDialog;
import com.fentevik.goods.main.SysConfigInfoUtil;
import com.fentevik.goods.main.bean.SysConfGoodsName;
import com.fentevik.goods.sendgoods.bean.CombGoodsNameBean;
import com.fentevik.goods.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 货物名称
 */
public class SendGoodsCargoNameDlg extends BaseBottomDialog implements  View.OnClickListener{

    private GridView gridView;
    private EditText editText;
    private Button sureBtn;
    private ICargoNameDlgLis mListener;
    private LayoutInflater inflater;

    private GoodsNameAdapter adapter;
    private List<SysConfGoodsName> nameList;
    private List<SysConfGoodsName> selNames;
    private CombGoodsNameBean lastSelGoodsNameBean;

    public SendGoodsCargoNameDlg(@NonNull Activity activity, CombGoodsNameBean lastSelGoodsNameBean, ICargoNameDlgLis lis) {
        super(activity);
        this.mListener=lis;
        this.lastSelGoodsNameBean=lastSelGoodsNameBean;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    protected int getLayout() {
        return R.layout.send_goods_cargo_name_dlg;
    }

    @Override
    protected void initView() {
        sureBtn = (Button) findViewById(R.id.sure_btn);
        editText = (EditText) findViewById(R.id.edit_text);
        gridView = (GridView) findViewById(R.id.grid_view);

        findViewById(R.id.sure_btn).setOnClickListener(this);
        // A null config list becomes an empty one, so the adapter's getCount and the restore loop
        // never see null.
        nameList = SysConfigInfoUtil.getGoodsNames();
        selNames=new ArrayList<>();
        if (nameList == null) {
            nameList = new ArrayList<>();
        }
        adapter = new GoodsNameAdapter(nameList);
        gridView.setAdapter(adapter);

        //数据回显示
        if(lastSelGoodsNameBean!=null){
            if(!TextUtils.isEmpty(lastSelGoodsNameBean.getOtherName())){
                editText.setText(lastSelGoodsNameBean.getOtherName());
                updateSureBtn();
            }
            if(lastSelGoodsNameBean.getGoodsNames()!=null&&lastSelGoodsNameBean.getGoodsNames().size()>0){
                // Adds the grid's own objects, not the passed ones, to selNames, so later contains
                // and remove calls in the tap handler find them. For presets [A, B, C] and a saved
                // list [A, C], A and C are flagged and selNames becomes [A, C]. The three-item
                // limit is not applied here.
                for (SysConfGoodsName name:nameList){
                    for (SysConfGoodsName name2:lastSelGoodsNameBean.getGoodsNames()){
                        if(name.equalTo(name2)){
                            name.setSelected(true);
                            selNames.add(name);
                            break;
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                updateSureBtn();
            }
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SysConfGoodsName value=nameList.get(position);
                // Tapping a chosen name unselects it. Tapping a new one adds it, unless three are
                // already chosen, in which case a toast appears and nothing changes. With [A, B,
                // C] chosen, a tap on D is refused, while a tap on B leaves [A, C].
                if(!selNames.contains(value)){
                    if(selNames.size()>=3){
                        Util.toastCenter(mContext.getString(R.string.send_goods_type_max_items_tip));
                    }else{
                        selNames.add(value);
                        value.setSelected(true);
                    }
                }else{
                    selNames.remove(value);
                    value.setSelected(false);
                }
                updateSureBtn();
                adapter.notifyDataSetChanged();
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSureBtn();
            }
        });

    }

    /**
     * 更新确认按钮的状态
     */
    private void updateSureBtn(){
        // The text is trimmed first, so spaces alone do not enable confirm.
        if((selNames!=null&&selNames.size()>0)||!TextUtils.isEmpty(editText.getText().toString().trim())){
            sureBtn.setEnabled(true);
        }else {
            sureBtn.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sure_btn:
                onSureBtnClick();
                break;
        }
    }

    /**
     * 确认按钮点击事件
     */
    private void onSureBtnClick(){
        // Joins the chosen names in selNames order, which is tap order for new picks, then appends
        // the typed name after a comma when both exist. For picks [Steel, Coal] and text " Sand ",
        // the result is "Steel,Coal,Sand"; with only the text, it is "Sand".
        String otherName=editText.getText().toString().trim();
        String result="";

        if (selNames != null&&selNames.size() > 0) {
            for(int i=0;i<selNames.size();i++){
                if(i<selNames.size()-1){
                    result+=selNames.get(i).getOptionName()+",";
                }else {
                    result+=selNames.get(i).getOptionName();
                }
            }
        }
        if(!TextUtils.isEmpty(otherName)){
            if(!TextUtils.isEmpty(result)){
                result+=",";
            }
            result+=otherName;
        }
        // An empty result only shows a toast and keeps the dialog open; otherwise the dialog
        // closes before the listener runs.
        if(!TextUtils.isEmpty(result)){
            dismiss();
            // The bean holds the live selNames list itself, not a copy.
            CombGoodsNameBean bean=new CombGoodsNameBean(selNames,otherName);
            if(mListener!=null){
                mListener.onCommit(result,bean);
            }
        } else {
            Util.toastCenter("请选择货物名称");
        }
    }

    @Override
    public EditText getWindowTokenEditText() {
        return editText;
    }

    /**
     * Draws each preset's name and copies its selected flag onto the TextView, so the view's
     * selected state follows the flags set in initView and in the tap handler.
     */
    class GoodsNameAdapter extends BaseAdapter {
        private List<SysConfGoodsName> names;

        public GoodsNameAdapter(List<SysConfGoodsName> names) {
            this.names = names;
        }

        @Override
        public int getCount() {
            return names.size();
        }

        public List<SysConfGoodsName> getItems() {
            return names;
        }

        @Override
        public SysConfGoodsName getItem(int position) {
            return names.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHoler holer;
            if (convertView == null) {
                holer = new ViewHoler();
                view = inflater.inflate(R.layout.send_goods_cargo_name_dlg_item, null);
                holer.textView = (TextView) view.findViewById(R.id.text);
                view.setTag(holer);
            } else {
                view = convertView;
                holer = (ViewHoler) view.getTag();
            }
            SysConfGoodsName name = names.get(position);
            holer.textView.setText(name.getOptionName());
            holer.textView.setSelected(name.isSelected());
            return view;
        }

        class ViewHoler {
            TextView textView;
        }
    }

    /**
     * Receives the result once per successful confirm, after the dialog has been dismissed.
     */
    public interface ICargoNameDlgLis{
        /**
         * 确认按钮点击事件
         * @param result 选中的货物名称，用“,”拼接
         * @param bean 选中的货物名称及其他名称
         */
        void onCommit(String result,CombGoodsNameBean bean);
    }
}
