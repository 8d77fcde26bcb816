/*
 * Describes one weight unit option by a numeric id and a display name. Both the unit checks and
 * equalTo accept a match on either the id or the name.
 */
package com.fentevik.goods.main.bean;

/**
 * 货物重量单位
 */

public class SysConfGoodsWeightUnit {

    public interface IWeightUnitIds {
        int TON = 1;      // 吨
        int SQUARE = 2;   // 方
    }

    private int weightId;
    private String weightName = "";

    public SysConfGoodsWeightUnit() {
    }

    public SysConfGoodsWeightUnit(String weightName) {
        this.weightName = weightName;
    }

    public int getWeightId() {
        return weightId;
    }

    public void setWeightId(int weightId) {
        this.weightId = weightId;
    }

    public String getWeightName() {
        return weightName;
    }

    public void setWeightName(String weightName) {
        this.weightName = weightName;
    }

    /**
     * An instance built from the name "吨" alone has id 0, yet it still counts as a ton because the
     * name test passes.
     */
    public boolean isTon() {
        return IWeightUnitIds.TON == weightId
                || "吨".equals(weightName);
    }

    public boolean isSquare() {
        return IWeightUnitIds.SQUARE == weightId
                || "方".equals(weightName);
    }

    /**
     * Ids decide only when this id is nonzero. Otherwise the names are compared. Trace: id 0 "吨"
     * against id 1 "吨" gives true through the name, and id 2 against id 2 gives true through the
     * id.
     */
    public boolean equalTo(SysConfGoodsWeightUnit other) {
        return other != null && ((weightId != 0 && weightId == other.getWeightId()) || weightName.equals(other.getWeightName()));
    }
}
