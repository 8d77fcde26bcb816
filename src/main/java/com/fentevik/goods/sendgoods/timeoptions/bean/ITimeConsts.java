/*
 * Shared constants for the load-time picker: how many calendar days to list, how to label them,
 * and each time slot as a display label with begin and end times in HH:mm:ss form.
 */
package com.fentevik.goods.sendgoods.timeoptions.bean;

/**
 * description： 时间相关常量
 */
public interface ITimeConsts {
    //日期偏移量
    int MAX_DAY = 7;

    /**
     * 日期名称的格式
     */
    String DATE_FORMAT = "M月d日";

    /**
     * lable 随时装货
     */
    String LOAD_GOODS_ANI_TIME = "随时装货";

    /**
     * 货源装货时间范围相关
     */
    //时间段的range的字符 全天
    String LOAD_GOODS_ALL_DAY = "全天(00:00-24:00)";
    /**
     * The all-day slot ends at 23:59:59 even though its label shows 24:00, which keeps the range
     * within one day.
     */
    String LOAD_GOODS_ALL_DAY_BEGIN_TIME = "00:00:00";
    String LOAD_GOODS_ALL_DAY_END_TIME = "23:59:59";

    String LOAD_GOODS_BEFORE_DAWN = "凌晨(00:00-06:00)";
    String LOAD_GOODS_BEFORE_DAWN_BEGIN_TIME = "00:00:00";
    /**
     * Neighbouring slots share their boundary time, so 06:00:00 is both the end of before dawn and
     * the start of morning.
     */
    String LOAD_GOODS_BEFORE_DAWN_END_TIME = "06:00:00";

    String LOAD_GOODS_MORNING = "上午(06:00-12:00)";
    String LOAD_GOODS_MORNING_BEGIN_TIME = "06:00:00";
    String LOAD_GOODS_MORNING_END_TIME = "12:00:00";

    String LOAD_GOODS_AFTERNOON = "下午(12:00-18:00)";
    String LOAD_GOODS_AFTERNOON_BEGIN_TIME = "12:00:00";
    String LOAD_GOODS_AFTERNOON_END_TIME = "18:00:00";

    String LOAD_GOODS_NIGHT = "晚上(18:00-24:00)";
    String LOAD_GOODS_NIGHT_BEGIN_TIME = "18:00:00";
    String LOAD_GOODS_NIGHT_END_TIME = "23:59:59";
}
