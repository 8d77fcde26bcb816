/*
 * A loading time slot: its label for the picker and its begin and end times as strings. Two slots
 * compare by label only.
 */
package com.fentevik.goods.sendgoods.timeoptions.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * description： 装货时间段实体类，如 "上午(06:00-12:00)" 与其开始、结束时间 "HH:mm:ss"
 */
public class TimeBean implements IPickerViewData {

    private String name;
    private String beginTime;
    private String endTime;

    public TimeBean(String name, String beginTime, String endTime) {
        this.name = name;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public String getName() {
        return name;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * The picker wheel shows the label.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * Matches on name only, like DateBean.equalTo.
     */
    public boolean equalTo(TimeBean timeBean) {
        // A null name never matches. Begin and end times are ignored, so slots with the same label
        // but different times count as equal.
        return timeBean != null && name != null && name.equals(timeBean.getName());
    }
}
