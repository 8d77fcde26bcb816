/*
 * Shows a bottom input dialog for a freight amount with a single-choice grid of freight units, and
 * hands the result to a listener as a CargoFreightBean. initView either restores an earlier bean,
 * highlighting the unit that matches it, or defaults to the first configured unit. The grid
 * handler then keeps exactly one unit flagged and mirrors its name in unitTv. selGoodsUnit is the
 * state that confirm reads, while the selected flags on the unit objects only drive the grid's
 * drawing.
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
import com.fentevik.goods.main.bean.SysConfGoodsUnit;
import com.fentevik.goods.sendgoods.bean.CargoFreightBean;

import java.util.List;

/**
 * 货物运费
 */
public class SendGoodsFeeDlg extends BaseBottomDialog implements  View.OnClickListener{

    private TextView unitTv;
    private GridView gridView;
    private EditText editText;
    private Button sureBtn;
    private IYunfeiDlgLis mListener;
    private LayoutInflater inflater;

    private UnitAdapter adapter;
    private List<SysConfGoodsUnit> unitList;
    private SysConfGoodsUnit selGoodsUnit;
    private CargoFreightBean lastFreightBean;

    public SendGoodsFeeDlg(@NonNull Activity activity, CargoFreightBean freightBean, IYunfeiDlgLis lis) {
        super(activity, R.style.theme_input_ialog);
        this.mListener=lis;
        this.lastFreightBean=freightBean;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    protected int getLayout() {
        return R.layout.send_goods_yunfei_dlg;
    }

    @Override
    protected void initView() {
        sureBtn = (Button) findViewById(R.id.sure_btn);
        editText = (EditText) findViewById(R.id.edit_text);
        gridView = (GridView) findViewById(R.id.grid_view);
        unitTv = (TextView) findViewById(R.id.unit);
        // Puts focus on the amount field when the dialog opens.
        editText.requestFocus();

        findViewById(R.id.sure_btn).setOnClickListener(this);
        unitList = SysConfigInfoUtil.getGoodsUnit();
        if(lastFreightBean!=null){
            // selGoodsUnit takes the earlier bean's unit object even if no listed unit matches it.
            // In that case no unit is flagged and unitTv keeps its layout text.
            selGoodsUnit=lastFreightBean.getSelGoodsUnit();
            editText.setText(lastFreightBean.getCargoFreight());
            // Moves the cursor to the end of the restored amount.
            editText.setSelection(editText.getText().toString().length());
            if(unitList!=null){
                for (SysConfGoodsUnit unit:unitList){
                    if(unit.isEqualTo(selGoodsUnit)){
                        unit.setSelected(true);
                        unitTv.setText(unit.getUnitname());
                    }else {
                        unit.setSelected(false);
                    }
                }
            }
        } else {
            // Without an earlier bean the first unit is chosen; an empty or null list leaves
            // selGoodsUnit null.
            if(unitList!=null){
                for(int i=0;i<unitList.size();i++){
                    if(i==0){
                        selGoodsUnit=unitList.get(i);
                        unitTv.setText(selGoodsUnit.getUnitname());
                        unitList.get(i).setSelected(true);
                    }else {
                        unitList.get(i).setSelected(false);
                    }
                }
            }
        }

        // The adapter accepts a null list and reports zero items for it.
        adapter = new UnitAdapter(unitList);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Runs only for a tapped item, so the list is non-empty here. Exactly one unit
                // ends up flagged and selGoodsUnit points at it: tapping position 2 of [U0, U1,
                // U2] flags only U2.
                for (int i=0;i<unitList.size();i++){
                    if(position==i){
                        unitList.get(i).setSelected(true);
                        selGoodsUnit=unitList.get(i);
                    }else {
                        unitList.get(i).setSelected(false);
                    }
                }
                unitTv.setText(selGoodsUnit.getUnitname());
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
                // 不允许以单独的 0 开头
                String str=s.toString().trim();
                // Clears the field when its trimmed text is exactly "0", so a lone zero cannot
                // stand. Typing 0 first leaves the field empty, and deleting the 1 from 10 also
                // empties it, while 10, or 0.5 pasted whole, stays. The setText call re-enters
                // this watcher with empty text, which changes nothing, so there is no loop.
                if(!TextUtils.isEmpty(str)&&str.length()==1&&str.equals("0")){
                    editText.setText("");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sure_btn:
                // The dialog is dismissed and the value committed without a check, so empty text
                // gives an empty freight. With no unit (none configured) nothing is committed,
                // because the CargoFreightBean constructor reads the unit name.
                dismiss();
                // The amount is trimmed, so surrounding spaces never reach the bean.
                String yunfeiStr=editText.getText().toString().trim();
                if(mListener!=null&&selGoodsUnit!=null){
                    mListener.onCommit(new CargoFreightBean(yunfeiStr,selGoodsUnit));
                }
                break;
        }
    }

    @Override
    public EditText getWindowTokenEditText() {
        return editText;
    }

    class UnitAdapter extends BaseAdapter {
        private List<SysConfGoodsUnit> units;

        public UnitAdapter(List<SysConfGoodsUnit> units) {
            this.units = units;
        }

        @Override
        public int getCount() {
            return units == null ? 0 : units.size();
        }

        @Override
        public SysConfGoodsUnit getItem(int position) {
            return units.get(position);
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
                view = inflater.inflate(R.layout.send_goods_freight_unit_item, null);
                holer.textView = (TextView) view.findViewById(R.id.unit);
                view.setTag(holer);
            } else {
                view = convertView;
                holer = (ViewHoler) view.getTag();
            }
            SysConfGoodsUnit unit = units.get(position);
            holer.textView.setText(unit.getUnitname());
            // Copies the unit's selected flag onto the TextView, so the highlighted cell tracks
            // the single flagged unit.
            holer.textView.setSelected(unit.isSelected());
            return view;
        }

        class ViewHoler {
            TextView textView;
        }
    }

    /**
     * Called at most once per confirm, after dismissal, with a new bean whose fee unit name is
     * copied from the chosen unit.
     */
    public interface IYunfeiDlgLis{
        void onCommit(CargoFreightBean freightBean);
    }
}
