/*
 * Picker item for one load date. getPickerViewText makes the wheel show its name, and the flag
 * marks the any-time entry, whose date is only the time it was created.
 */
package com.fentevik.goods.sendgoods.timeoptions.bean;

import java.util.Date;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * description： 日期标签实体类
 */
public class DateBean implements IPickerViewData {

    //日期名称 （用于显示）
    private String name = "";
    // 日期实体
    private Date date;
    //是否是随时装货
    private boolean isAnyTimeLoad = false;

    /**
     * Leaves name as the empty string and date as null.
     */
    public DateBean() {
    }

    public DateBean(String name, Date date, boolean isAnyTimeLoad) {
        this.name = name;
        this.date = date;
        this.isAnyTimeLoad = isAnyTimeLoad;
    }

    public DateBean(String name, Date date) {
        this(name, date, false);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public boolean isAnyTimeLoad() {
        return isAnyTimeLoad;
    }

    public void setAnyTimeLoad(boolean anyTimeLoad) {
        isAnyTimeLoad = anyTimeLoad;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * Compares names only, ignoring date and flag, so a saved "今天" matches the "今天" item of a list
     * built on a later day. A null argument gives false.
     */
    public boolean equalTo(DateBean dateBean) {
        if (dateBean == null) {
            return false;
        }
        return this.name.equals(dateBean.getName());
    }
}
