/*
 * Two linked wheels for picking a load date and a time slot, from lists shaped like those
 * CargoLoadTimeBuilder builds. setDatas stores the lists and builds both wheels. Scrolling the
 * date wheel swaps the time wheel to that date's slots and resets the time to the first slot.
 * Scrolling the time wheel only records its index. selDateIndex and selTimeIndex are the shared
 * state that setLastSelDateTime restores and that getSelDate and getSelTime read.
 */
package com.fentevik.goods.sendgoods.timeoptions.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.contrarywind.view.WheelView;
import com.fentevik.goods.R;
import com.fentevik.goods.sendgoods.timeoptions.bean.DateBean;
import com.fentevik.goods.sendgoods.timeoptions.bean.TimeBean;
import com.fentevik.goods.util.AppUtil;
import com.fentevik.goods.util.Util;

import java.util.List;

import com.contrarywind.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * description： 时间选择器
 */
public class CargoLoadTimePickerView extends LinearLayout {

    private Context mContext;
    private WheelView dateWv;
    private WheelView timeWv;

    //已经选中的date和time对应的index
    private int selDateIndex = 0;
    /**
     * Index into timeItems.get(selDateIndex). It is reset to 0 whenever the date changes, because
     * the new date's slot list can have a different length.
     */
    private int selTimeIndex = 0;

    //初始化WheelView时对应的index
    private static final int DEF_SEL_INDEX = 0;

    private List<DateBean> dateItems;
    /**
     * Must be as long as dateItems, since the date wheel's index is used directly to pick a list
     * here.
     */
    private List<List<TimeBean>> timeItems;
    // 内容adapter
    private ArrayWheelAdapter<TimeBean> timeAdapter;

    /**
     * Each constructor only inflates the layout; nothing is shown until setDatas is called.
     */
    public CargoLoadTimePickerView(Context context) {
        super(context);
        init();
    }

    public CargoLoadTimePickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CargoLoadTimePickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Inflates the layout into this LinearLayout and finds both wheels by id, so the layout must
     * contain date_wv and time_wv.
     */
    private void init() {
        this.mContext = getContext();
        LayoutInflater.from(mContext).inflate(R.layout.send_goods_load_time_picker_view, this);
        dateWv = (WheelView) findViewById(R.id.date_wv);
        timeWv = (WheelView) findViewById(R.id.time_wv);
    }


    /**
     * 设置数据，刷新视图
     *
     * @param dateItems
     * @param timeItems
     */
    public void setDatas(List<DateBean> dateItems, List<List<TimeBean>> timeItems) {
        // showView puts both wheels back on their first item, so the selected indexes go back
        // with them. Call this before setLastSelDateTime or the getters.
        this.dateItems = dateItems;
        this.timeItems = timeItems;
        this.selDateIndex = DEF_SEL_INDEX;
        this.selTimeIndex = DEF_SEL_INDEX;
        showView();
    }

    /**
     * 选择上次已经选择的日期和时间
     *
     * @param dateBean
     * @param timeBean
     */
    public void setLastSelDateTime(DateBean dateBean, TimeBean timeBean) {
        // Nothing is restored unless both values are given; the selection then stays where
        // setDatas left it.
        if (dateBean == null || timeBean == null) {
            return;
        }
        boolean hasDate = false;
        if (dateItems == null) {
            //日期Items为Null 设置不了
        } else {
            for (int i = 0; i < dateItems.size(); i++) {
                // Matching is by name through equalTo, so a saved "明天" finds index 2 of a builder
                // list even if that list was built on another day.
                if (dateItems.get(i).equalTo(dateBean)) {
                    hasDate = true;
                    this.selDateIndex = i;
                    dateWv.setCurrentItem(selDateIndex);
                    // Rebuilds the time wheel for the found date, which also resets selTimeIndex
                    // to 0 before the slot search below.
                    onDateSelChanged(selDateIndex);
                    break;
                }
            }
        }
        // If no date matches, both indexes keep their earlier values.
        if (!hasDate) {
            return;
        }
        List<TimeBean> timeBeans = timeItems.get(selDateIndex);
        if (timeBeans == null) {
            return;
        }
        // When the saved slot is found, both the index and the wheel move to it. If no slot
        // matches, the time stays at 0 from onDateSelChanged.
        for (int i = 0; i < timeBeans.size(); i++) {
            if (timeBeans.get(i).equalTo(timeBean)) {
                this.selTimeIndex = i;
                timeWv.setCurrentItem(selTimeIndex);
                return;
            }
        }
    }

    /**
     * Recreates both adapters and listeners. setWheelView moves each wheel to item 0, which
     * matches the indexes that setDatas reset just before.
     */
    private void showView() {
        ArrayWheelAdapter<DateBean> dateAdapter = new ArrayWheelAdapter<>(dateItems);
        dateWv.setAdapter(dateAdapter);
        setWheelView(dateWv);
        dateWv.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                onDateSelChanged(index);
            }
        });

        // Uses the slots of the current date index, which is 0 after setDatas. With builder data,
        // the time wheel therefore first shows the single all-day slot of the any-time entry.
        timeAdapter = new ArrayWheelAdapter<>(timeItems.get(selDateIndex));
        timeWv.setAdapter(timeAdapter);
        setWheelView(timeWv);
        // Only the time index is tracked here; the date index is left alone.
        timeWv.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selTimeIndex = index;
            }
        });
    }

    /**
     * WheelView 设置相关
     *
     * @param wheelView
     */
    private void setWheelView(WheelView wheelView) {
        wheelView.setCyclic(false);
        wheelView.setTextSize(16f);//文本字号
        wheelView.setVisibleItems(7);//设置可见条数
        wheelView.setCurrentItem(DEF_SEL_INDEX);
        wheelView.setLineSpacingMultiplier(3);
        wheelView.setDividerColor(Color.parseColor("#e7e7e7"));
        wheelView.setDividerHeight(Util.dip2px(mContext, 1));
        wheelView.setDividerType(WheelView.DividerType.FILL);
        wheelView.setTextColorCenter(AppUtil.getCompatColor(R.color.theme_black_color));
        wheelView.setTextColorOut(AppUtil.getCompatColor(R.color.color_999999));
    }

    /**
     * date 滑动回调，滑动后的触发
     *
     * @param index
     */
    private void onDateSelChanged(int index) {
        // Called both from the date wheel's listener and from setLastSelDateTime. A new adapter is
        // needed because each date has its own slot list.
        selDateIndex = index;
        //刷新对应的timeAdapter
        timeAdapter = new ArrayWheelAdapter<>(timeItems.get(selDateIndex));
        // Reset before the wheel moves, because the previous slot index may not exist in the new
        // list. For example, moving from index 1 at slot 4 to the any-time entry, which has one
        // slot, would otherwise point past its end.
        selTimeIndex = DEF_SEL_INDEX;
        timeWv.setAdapter(timeAdapter);
        timeWv.setCurrentItem(selTimeIndex);
    }

    /**
     * 获取选择的日期
     */
    public DateBean getSelDate() {
        // Returns the item from the list passed to setDatas, so it can later be matched again
        // through setLastSelDateTime.
        return dateItems.get(selDateIndex);
    }

    /**
     * 获取选择的时间
     */
    public TimeBean getSelTime() {
        // Both indexes are read together. They stay consistent because every date change resets
        // the time index to 0.
        return timeItems.get(selDateIndex).get(selTimeIndex);
    }
}
