/*
 * Groups the lists of system configuration options: car lengths, car types, load modes, usage
 * types, payment modes, goods units, weight units and cargo names, each list typed by its own
 * SysConf class. It has only accessors. Each list stays null until it is set, and each getter
 * returns the same list object that was stored.
 */
package com.fentevik.goods.main.bean;

import java.util.List;

/**
 * 系统配置 bean
 */

public class SysConfigInfo {

    /**
     * Entries are SysConfCarLenType. They match one another through equalTo, and an id of 1 marks
     * the no-length-limit option.
     */
    private List<SysConfCarLenType> carLength;
    private List<SysConfCarType> carType;
    private List<SysConfLoadMode> loadMode;
    private List<SysConfUsageCarType> usageType;
    private List<SysConfPaymentMode> paymentMode;
    private List<SysConfGoodsUnit> goodsUnit;

    /**
     * Entries are SysConfGoodsWeightUnit. They are told apart by id or by name through isTon,
     * isSquare and equalTo.
     */
    private List<SysConfGoodsWeightUnit> weightUnit;
    private List<SysConfGoodsName> cargoNameOption;

    public List<SysConfUsageCarType> getUsageType() {
        return usageType;
    }

    public void setUsageType(List<SysConfUsageCarType> usageType) {
        this.usageType = usageType;
    }


    public List<SysConfCarLenType> getCarLength() {
        return carLength;
    }

    public void setCarLength(List<SysConfCarLenType> carLength) {
        this.carLength = carLength;
    }

    public List<SysConfCarType> getCarType() {
        return carType;
    }

    public void setCarType(List<SysConfCarType> carType) {
        this.carType = carType;
    }

    public List<SysConfLoadMode> getLoadMode() {
        return loadMode;
    }

    public void setLoadMode(List<SysConfLoadMode> loadMode) {
        this.loadMode = loadMode;
    }

    public List<SysConfPaymentMode> getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(List<SysConfPaymentMode> paymentMode) {
        this.paymentMode = paymentMode;
    }

    public List<SysConfGoodsUnit> getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(List<SysConfGoodsUnit> goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public List<SysConfGoodsName> getCargoNameOption() {
        return cargoNameOption;
    }

    public void setCargoNameOption(List<SysConfGoodsName> cargoNameOption) {
        this.cargoNameOption = cargoNameOption;
    }

    public List<SysConfGoodsWeightUnit> getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(List<SysConfGoodsWeightUnit> weightUnit) {
        this.weightUnit = weightUnit;
    }
}
