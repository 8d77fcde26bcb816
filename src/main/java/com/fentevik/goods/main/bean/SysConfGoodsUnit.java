package com.fentevik.goods.main.bean;

/**
 * 运费单位（元/吨、元/车…），见 IGoodsFreightUnitId
 */
public class SysConfGoodsUnit extends AbsSysConfViewData {

    private int unitId;
    /**
     * Starting at "" keeps isEqualTo from calling equals on null.
     */
    private String unitname = "";

    public SysConfGoodsUnit() {
    }

    public SysConfGoodsUnit(String unitname) {
        this.unitname = unitname;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public String getUnitname() {
        return unitname;
    }

    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }

    @Override
    public String getViewText() {
        return unitname;
    }

    /**
     * Matches on the same id when both have one, otherwise on the name, so an instance built from a
     * name alone matches the configured entry of that name.
     */
    public boolean isEqualTo(SysConfGoodsUnit other) {
        return other != null && ((unitId != 0 && unitId == other.getUnitId()) || unitname.equals(other.getUnitname()));
    }
}
