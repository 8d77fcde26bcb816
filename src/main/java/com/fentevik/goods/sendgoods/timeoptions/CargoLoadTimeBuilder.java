/*
 * Builds the two parallel lists behind the load-time picker. dateItems holds an any-time entry
 * followed by MAX_DAY calendar days from today. timeItems holds, at the same index, the time slots
 * offered for that entry. All the work happens once in the constructor, so the relative labels and
 * dates reflect the moment the builder was created. The getters return those same lists rather
 * than rebuilding them.
 */
package com.fentevik.goods.sendgoods.timeoptions;

import com.fentevik.goods.sendgoods.timeoptions.bean.DateBean;
import com.fentevik.goods.sendgoods.timeoptions.bean.TimeBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static com.fentevik.goods.sendgoods.timeoptions.bean.ITimeConsts.*;

/**
 * description： 货源装货时间构造器
 */
public class CargoLoadTimeBuilder {

    /**
     * Index 0 is the any-time entry. With MAX_DAY = 7 the list has 8 items, where indexes 1 to 7
     * are today through six days ahead.
     */
    private List<DateBean> dateItems;
    /**
     * Kept the same length as dateItems so that a date index selects its slots directly. Index 0
     * has only the all-day slot; every other index has five.
     */
    private List<List<TimeBean>> timeItems;

    public CargoLoadTimeBuilder() {
        init();
    }

    /**
     * 初始化数据
     */
    private void init() {
        dateItems = new ArrayList<>();
        //随时装货
        dateItems.add(new DateBean(LOAD_GOODS_ANI_TIME, new Date(), true));
        //第一个添加随时装货的实体，所以i初始值从0开始，而不是1
        for (int i = 0; i < MAX_DAY; i++) {
            // The offset i counts days from today, so i = 0 lands at list index 1, right after the
            // any-time entry.
            dateItems.add(getFormatDate(i));
        }
        //时间和日期前数量应该保持一致
        timeItems = new ArrayList<>();

        //随时装货里面的时间 补位
        List<TimeBean> aniTimes = new ArrayList<>();
        // The any-time entry still gets one all-day slot, so the time list at index 0 has an item
        // to show and to return.
        TimeBean allDayTime = new TimeBean(LOAD_GOODS_ALL_DAY, LOAD_GOODS_ALL_DAY_BEGIN_TIME,
                LOAD_GOODS_ALL_DAY_END_TIME);
        aniTimes.add(allDayTime);
        //给timeItems第一个位置添加随时装货的时间实体
        timeItems.add(0, aniTimes);
        //其余几个里面的时间都是相同的
        for (int j = 1; j < dateItems.size(); j++) {
            // Starts at 1 because index 0 is already filled. A fresh list is built for each day,
            // so the days share no TimeBean instances.
            timeItems.add(getTimesList());
        }
    }

    /**
     * 获取date 和 要格式化的日期
     *
     * @param days 偏移量
     * @return 格式化的日期
     */
    private DateBean getFormatDate(int days) {
        // A new formatter is made per call with the default locale. DATE_FORMAT gives month and
        // day without leading zeros.
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT);
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over month and year ends and keeps the current time of day, so each
        // date is now plus the offset in days.
        calendar.add(Calendar.DATE, days);//偏移days天
        Date date = calendar.getTime(); //得到日期
        //前三位是今天明天后天
        String name;
        // Only the first three offsets get relative names; from offset 3 on, the formatted month
        // and day is the label.
        if (days == 0) {
            name = "今天";
        } else if (days == 1) {
            name = "明天";
        } else if (days == 2) {
            name = "后天";
        } else {
            name = formatter.format(date);
        }
        return new DateBean(name, date);
    }

    /**
     * 获取当前日期的时间段
     */
    private List<TimeBean> getTimesList() {
        // Five slots in a fixed order: all day, before dawn, morning, afternoon, night. A time
        // index therefore means the same slot on every calendar day.
        List<TimeBean> timeBeans = new ArrayList<>();
        TimeBean allDayTime = new TimeBean(LOAD_GOODS_ALL_DAY, LOAD_GOODS_ALL_DAY_BEGIN_TIME,
                LOAD_GOODS_ALL_DAY_END_TIME);
        timeBeans.add(allDayTime);
        TimeBean beforeDawTime = new TimeBean(LOAD_GOODS_BEFORE_DAWN, LOAD_GOODS_BEFORE_DAWN_BEGIN_TIME,
                LOAD_GOODS_BEFORE_DAWN_END_TIME);
        timeBeans.add(beforeDawTime);
        TimeBean morningTime = new TimeBean(LOAD_GOODS_MORNING, LOAD_GOODS_MORNING_BEGIN_TIME,
                LOAD_GOODS_MORNING_END_TIME);
        timeBeans.add(morningTime);
        TimeBean afternoonTime = new TimeBean(LOAD_GOODS_AFTERNOON, LOAD_GOODS_AFTERNOON_BEGIN_TIME,
                LOAD_GOODS_AFTERNOON_END_TIME);
        timeBeans.add(afternoonTime);
        TimeBean nightTime = new TimeBean(LOAD_GOODS_NIGHT, LOAD_GOODS_NIGHT_BEGIN_TIME,
                LOAD_GOODS_NIGHT_END_TIME);
        timeBeans.add(nightTime);
        return timeBeans;
    }

    public List<DateBean> getDateItems() {
        return dateItems;
    }

    public List<List<TimeBean>> getTimeItems() {
        return timeItems;
    }
}
