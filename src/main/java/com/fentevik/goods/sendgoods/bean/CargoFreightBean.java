/*
 * Holds a freight amount together with the freight unit picked for it, keeping both the unit
 * object and its display name. SendGoodsFeeDlg builds one on confirm and reads one back to restore
 * its inputs.
 */
package com.fentevik.goods.sendgoods.bean;

import com.fentevik.goods.main.bean.SysConfGoodsUnit;

/**
 * 货物运费
 */
public class CargoFreightBean {
    private String cargoFreight;//运费
    private String cargoFeeUnit;//运费单位

    private SysConfGoodsUnit selGoodsUnit;


    public CargoFreightBean() {
    }

    /**
     * Copies the unit's name into cargoFeeUnit at construction, so selGoodsUnit must be non-null
     * here. setSelGoodsUnit does not refresh that name later.
     */
    public CargoFreightBean(String cargoFreight, SysConfGoodsUnit selGoodsUnit) {
        this.cargoFreight = cargoFreight;
        this.selGoodsUnit = selGoodsUnit;
        this.cargoFeeUnit = selGoodsUnit.getUnitname();
    }

    public String getCargoFreight() {
        return cargoFreight;
    }

    public void setCargoFreight(String cargoFreight) {
        this.cargoFreight = cargoFreight;
    }

    public String getCargoFeeUnit() {
        return cargoFeeUnit;
    }

    public void setCargoFeeUnit(String cargoFeeUnit) {
        this.cargoFeeUnit = cargoFeeUnit;
    }

    public void setSelGoodsUnit(SysConfGoodsUnit selGoodsUnit) {
        this.selGoodsUnit = selGoodsUnit;
    }

    public SysConfGoodsUnit getSelGoodsUnit() {
        return selGoodsUnit;
    }
}
