package com.fentevik.goods.main.bean;

/**
 * 常用货物名称
 */
public class SysConfGoodsName extends AbsSysConfViewData {

    private int optionId;
    /**
     * Starting at "" keeps equalTo from calling equals on null.
     */
    private String optionName = "";

    public SysConfGoodsName() {
    }

    public SysConfGoodsName(String optionName) {
        this.optionName = optionName;
    }

    public int getOptionId() {
        return optionId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    @Override
    public String getViewText() {
        return optionName;
    }

    /**
     * Matches on the same id when both have one, otherwise on the name, so an instance built from a
     * name alone matches the configured entry of that name.
     */
    public boolean equalTo(SysConfGoodsName other) {
        return other != null && ((optionId != 0 && optionId == other.getOptionId()) || optionName.equals(other.getOptionName()));
    }
}
