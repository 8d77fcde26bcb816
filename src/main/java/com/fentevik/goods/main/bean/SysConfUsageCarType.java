package com.fentevik.goods.main.bean;

/**
 * 用车类型（整车、零担…）
 */
public class SysConfUsageCarType extends AbsSysConfViewData {

    private int usageId;
    /**
     * Starting at "" keeps equalTo from calling equals on null.
     */
    private String usageName = "";

    public SysConfUsageCarType() {
    }

    public SysConfUsageCarType(String usageName) {
        this.usageName = usageName;
    }

    public int getUsageId() {
        return usageId;
    }

    public void setUsageId(int usageId) {
        this.usageId = usageId;
    }

    public String getUsageName() {
        return usageName;
    }

    public void setUsageName(String usageName) {
        this.usageName = usageName;
    }

    @Override
    public String getViewText() {
        return usageName;
    }

    /**
     * Matches on the same id when both have one, otherwise on the name, so an instance built from a
     * name alone matches the configured entry of that name.
     */
    public boolean equalTo(SysConfUsageCarType other) {
        return other != null && ((usageId != 0 && usageId == other.getUsageId()) || usageName.equals(other.getUsageName()));
    }
}
