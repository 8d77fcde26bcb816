/*
 * Builds a form of three grids for choosing a vehicle's usage type, length and model, and tracks
 * what the user picks in each. initData loads the three lists from SysConfigInfoUtil, marks the
 * first entry of each as the default and creates the adapters before init inflates the layout and
 * binds them. Usage is a single choice. Length and model each allow either the no-limit entry
 * alone or up to three specific entries, and every pick is kept both in the item's selected flag
 * and in a CopyOnWriteArrayList field. setLastCombCarType restores an earlier combination, and the
 * getters hand out the current picks.
 */
package com.fentevik.goods.sendgoods.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.fentevik.goods.R;
import com.fentevik.goods.main.SysConfigInfoUtil;
import com.fentevik.goods.main.bean.SysConfCarLenType;
import com.fentevik.goods.main.bean.SysConfCarType;
import com.fentevik.goods.main.bean.SysConfUsageCarType;
import com.fentevik.goods.sendgoods.bean.CombCarTypeBean;
import com.fentevik.goods.util.Util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 发布货源时选择所需车辆类型及车长等
 */

public class CarTypeChooseView extends LinearLayout {
    /**
     * 使用车辆类型
     */
    private GridView carUseageGv;
    /**
     * 车长
     */
    private GridView carLenGv;
    /**
     * 车型
     */
    private GridView carTypeGv;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Each adapter wraps the list from SysConfigInfoUtil itself, so the listeners change selected
     * flags on the adapter's own items and then call notifyDataSetChanged to redraw.
     */
    private  CarTypeChooseAdapter<SysConfUsageCarType> carUsageAdapter;
    private  CarTypeChooseAdapter<SysConfCarLenType> carLenAdapter;
    private  CarTypeChooseAdapter<SysConfCarType> carTypeAdapter;
    /**
     * 使用车辆类型
     */
    private SysConfUsageCarType selUsageCarType;
    /**
     * 车长（可多选）
     */
    private CopyOnWriteArrayList<SysConfCarLenType> selCarLenTypes;
    /**
     * 车型（可多选）
     */
    private CopyOnWriteArrayList<SysConfCarType> selCarTypes;

    /**
     * All three constructors end in init, so the view is set up the same way whether it is built
     * in code or inflated from XML with attributes.
     */
    public CarTypeChooseView(Context context) {
        super(context);
        init();
    }

    public CarTypeChooseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CarTypeChooseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        mContext = getContext();
        inflater = LayoutInflater.from(mContext);

        // initData has to run before the setAdapter calls below, because it creates the three
        // adapters.
        initData();

        // Inflating with this view as root attaches the layout's children here, which is why
        // findViewById on this view finds the three grids.
        inflater.inflate(R.layout.car_type_choose_view,this);
        carUseageGv = (GridView) findViewById(R.id.car_usage_gv);
        carLenGv = (GridView) findViewById(R.id.car_len_gv);
        carTypeGv = (GridView) findViewById(R.id.car_type_gv);

        // A blank ColorDrawable replaces each grid's default selector highlight.
        carUseageGv.setSelector(new ColorDrawable());
        carLenGv.setSelector(new ColorDrawable());
        carTypeGv.setSelector(new ColorDrawable());

        carUseageGv.setAdapter(carUsageAdapter);
        carLenGv.setAdapter(carLenAdapter);
        carTypeGv.setAdapter(carTypeAdapter);

        carUseageGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice: the tapped item becomes selUsageCarType and the loop clears every
                // other flag, so tapping position 2 of four items leaves only item 2 selected.
                selUsageCarType = (SysConfUsageCarType) carUsageAdapter.getItem(position);
                List<SysConfUsageCarType> usageCarTypes = carUsageAdapter.getItems();
                for(int i = 0;i < usageCarTypes.size();i++){
                    if(i == position){
                         usageCarTypes.get(i).setSelected(true);
                    }else{
                        usageCarTypes.get(i).setSelected(false);
                    }
                }

                carUsageAdapter.notifyDataSetChanged();
            }
        });

        carLenGv.setOnItemClickListener(getCarLenTypeItemClickListener());

        carTypeGv.setOnItemClickListener(getCarTypeItemClickListener());
    }

    /**
     * 外部调用方法，获取上次所选的车辆类型并在列表上显示
     * @param combCarTypeBean
     */
    public void setLastCombCarType(CombCarTypeBean combCarTypeBean){
        // A null bean keeps the defaults from initData, and each of the three parts is restored
        // only when the bean carries it, so an empty length list leaves the current length picks
        // as they are.
        if(combCarTypeBean != null){
            if(combCarTypeBean.getSelUsageCarType() != null){ //汽车使用类型
                List<SysConfUsageCarType> usageCarTypes = carUsageAdapter.getItems();

                 if(usageCarTypes != null){
                     for(SysConfUsageCarType item : usageCarTypes){
                         // Items are matched with equalTo, and the adapter's own instance, not the
                         // saved one, becomes the selection, so later taps and getters work on the
                         // objects the grid holds.
                         if(item.equalTo(combCarTypeBean.getSelUsageCarType())){
                             selUsageCarType = item;
                             item.setSelected(true);
                         }else{
                             item.setSelected(false);
                         }
                     }
                 }
                carUsageAdapter.notifyDataSetChanged();
            }

            List<SysConfCarLenType> carLenTypes = combCarTypeBean.getSelCarLenTypes();
            if(carLenTypes != null && carLenTypes.size() > 0){ //车长
                if(selCarLenTypes != null){ // null while the config has no lengths
                    selCarLenTypes.clear();
                }
                List<SysConfCarLenType> carLenTypesAll = carLenAdapter.getItems();

                if(carLenTypesAll != null){
                    // All flags are cleared first, then each grid item that matches any saved
                    // length is flagged and added, so only the saved set stays selected.
                    for(SysConfCarLenType item : carLenTypesAll){
                        item.setSelected(false);
                    }

                    for(SysConfCarLenType item : carLenTypesAll){
                        for(SysConfCarLenType it: carLenTypes){
                            if(item.equalTo(it)){
                                item.setSelected(true);
                                selCarLenTypes.add(item);
                            }
                        }
                    }
                }
                carLenAdapter.notifyDataSetChanged();
            }

            List<SysConfCarType> carTypes = combCarTypeBean.getSelCarTypes();
            if(carTypes != null && carTypes.size() > 0){ //车型
                if(selCarTypes != null){ // null while the config has no types
                    selCarTypes.clear();
                }
                List<SysConfCarType> carTypesAll = carTypeAdapter.getItems();

                if(carTypesAll != null){
                    // Same clear-then-match pass as for lengths, applied to vehicle models.
                    for(SysConfCarType item : carTypesAll){
                        item.setSelected(false);
                    }

                    for(SysConfCarType item : carTypesAll){
                        for(SysConfCarType it: carTypes){
                            if(item.equalTo(it)){
                                item.setSelected(true);
                                selCarTypes.add(item);
                            }
                        }
                    }
                }
                carTypeAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Keeps two rules for lengths: the no-limit entry excludes every specific entry, and at most
     * three entries may be chosen at once.
     */
    private AdapterView.OnItemClickListener getCarLenTypeItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Created here when initData found no lengths and so left the field null.
                if(selCarLenTypes == null){
                    selCarLenTypes = new CopyOnWriteArrayList<>();
                }
                List<SysConfCarLenType> carLenTypes = carLenAdapter.getItems();
                SysConfCarLenType curClickItem = carLenAdapter.getItems().get(position);

                if(curClickItem.isCarLenNoLimitType()){ //点击了不限类型
                    // Added only when not yet chosen, so a second tap gives no duplicate.
                    if(!selCarLenTypes.contains(curClickItem)){
                        selCarLenTypes.add(curClickItem); //加入到选项队列
                    }
                    curClickItem.setSelected(true);

                    // Choosing no-limit drops every specific length, so picks A and B become just
                    // the no-limit entry.
                    for(SysConfCarLenType carLenType : carLenTypes){
                        if(!carLenType.isCarLenNoLimitType()){
                                carLenType.setSelected(false);
                                selCarLenTypes.remove(carLenType);
                        }
                    }
                }else{ //点击限制类型
                    if(curClickItem.isSelected()){ //点击了已经选中的
                            selCarLenTypes.remove(curClickItem);
                            curClickItem.setSelected(false);

                            // Removing the last specific pick falls back to the first no-limit
                            // entry, when the list has one, so the selection does not go empty.
                            if(selCarLenTypes.size() == 0){ //选中的都取消了，选中不限类型
                                for(SysConfCarLenType carLenType : carLenTypes){
                                    if(carLenType.isCarLenNoLimitType()){
                                        selCarLenTypes.add(carLenType);
                                        carLenType.setSelected(true);
                                        break;
                                    }
                                }
                            }
                    }else{ //点击未选中的
                        //小于目前已有3项
                        if(selCarLenTypes.size() < 3){
                            // The count in the check above includes the no-limit entry, which the
                            // loop below then drops, so a tap while only no-limit is chosen leaves
                            // exactly one specific pick.
                            selCarLenTypes.add(curClickItem);
                            curClickItem.setSelected(true);

                            // Removing while iterating works because a CopyOnWriteArrayList
                            // iterator walks a snapshot and never throws
                            // ConcurrentModificationException.
                            for(SysConfCarLenType carLenType : selCarLenTypes){
                                if(carLenType.isCarLenNoLimitType()){
                                    selCarLenTypes.remove(carLenType);
                                    carLenType.setSelected(false);
                                }
                            }
                        }else{
                            // Reached when three entries are already chosen; the selection is left
                            // unchanged.
                            Util.toastCenter(mContext.getString(R.string.send_goods_type_max_items_tip));
                        }
                    }


                }

                carLenAdapter.notifyDataSetChanged();
            }
        };
    }

    /**
     * Applies the same rules as the length listener to vehicle models, using isCarNoLimitType to
     * find the no-limit entry.
     */
    private AdapterView.OnItemClickListener getCarTypeItemClickListener() {
        return new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if(selCarTypes == null){
                        selCarTypes = new CopyOnWriteArrayList<>();
                    }
                    List<SysConfCarType> carTypes = carTypeAdapter.getItems();
                    SysConfCarType curClickItem = carTypeAdapter.getItems().get(position);

                    //点击了不限项
                    if(curClickItem.isCarNoLimitType()){
                        // Added only when not yet chosen, so a second tap gives no duplicate.
                        if(!selCarTypes.contains(curClickItem)){
                            selCarTypes.add(curClickItem); //加入到列表
                        }
                        curClickItem.setSelected(true);

                        // Choosing no-limit removes and unflags every specific model.
                        for(SysConfCarType carType : carTypes){
                            if(!carType.isCarNoLimitType()){
                                selCarTypes.remove(carType);
                                carType.setSelected(false);
                            }
                        }
                    }else{
                        if(curClickItem.isSelected()){ //点击了已经选项
                            selCarTypes.remove(curClickItem);
                            curClickItem.setSelected(false);

                            // With the last specific model removed, the first no-limit entry is
                            // selected again.
                            if(selCarTypes.size() == 0){
                                for(SysConfCarType carType : carTypes){
                                    if(carType.isCarNoLimitType()){
                                        selCarTypes.add(carType);
                                        carType.setSelected(true);
                                        break;
                                    }
                                }
                            }
                        }else {
                            if(selCarTypes.size() < 3){ //说明最多选三个
                                selCarTypes.add(curClickItem);
                                curClickItem.setSelected(true);

                                // The snapshot iterator allows the no-limit entry to be removed
                                // inside this loop.
                                for(SysConfCarType carType : selCarTypes){
                                    if(carType.isCarNoLimitType()){
                                        selCarTypes.remove(carType);
                                        carType.setSelected(false);
                                    }
                                }
                            }else{
                                Util.toastCenter(mContext.getString(R.string.send_goods_type_max_items_tip));
                            }

                        }

                    }

                    carTypeAdapter.notifyDataSetChanged();
                }
        };
    }

    /**
     * Returns the first usage item from initData until a tap or setLastCombCarType changes it, and
     * null if the configuration had no usage types.
     */
    public SysConfUsageCarType getSelUsageCar(){
        return selUsageCarType;
    }

    /**
     * Returns the live list rather than a copy, so callers see later taps; it stays null when the
     * configuration had no lengths and no length was tapped.
     */
    public List<SysConfCarLenType> getSelCarLenTypes(){
        return selCarLenTypes;
    }

    /**
     * Same as getSelCarLenTypes: the live list, or null if the configuration had no models and
     * none was tapped.
     */
    public List<SysConfCarType> getSelCarTypes(){
        return selCarTypes;
    }

    /**
     * The selection lists are created only for non-empty configuration lists, which is why
     * selCarLenTypes and selCarTypes can still be null afterwards.
     */
    private void initData(){

        List<SysConfUsageCarType> usageCarTypes = SysConfigInfoUtil.getUsageCarType();

        if(usageCarTypes != null && usageCarTypes.size() > 0){
            selUsageCarType = usageCarTypes.get(0);
            selUsageCarType.setSelected(true);
        }
        // The adapter is built even when the list is null or empty.
        carUsageAdapter = new CarTypeChooseAdapter<>(mContext,usageCarTypes);

        List<SysConfCarLenType> carLenTypes = SysConfigInfoUtil.getCarLen();
        if(carLenTypes != null && carLenTypes.size() > 0) {
            selCarLenTypes = new CopyOnWriteArrayList<>();

            selCarLenTypes.add(carLenTypes.get(0));
            carLenTypes.get(0).setSelected(true);
        }

        carLenAdapter = new CarTypeChooseAdapter<>(mContext,carLenTypes);

        List<SysConfCarType> carTypes = SysConfigInfoUtil.getCarType();

        if(carTypes != null && carTypes.size() > 0){
            selCarTypes = new CopyOnWriteArrayList<>();

            selCarTypes.add(carTypes.get(0));
            carTypes.get(0).setSelected(true);
        }

        carTypeAdapter = new CarTypeChooseAdapter<>(mContext,carTypes);
    }
}
