/*
 * Collects the fields for publishing a cargo listing as a flat set of strings plus one int flag.
 * These cover the goods names, and the start and destination regions as code and name pairs at
 * province, city and county level. They also cover the vehicle usage, length and type names, the
 * weight or volume range and its unit, the loading time window and mode, the payment mode, the
 * freight amount and unit, a note, and whether the route is a common one. It is Serializable and
 * only stores values: no field is checked against another, so consistency, such as min not above
 * max, is up to the caller.
 */
package com.fentevik.goods.sendgoods.bean;

import java.io.Serializable;

/**
 * 发布货物的拼接参数bean
 */
public class PublishCargoParam implements Serializable {

    /**
     * Every string field starts as an empty string, so a fresh instance yields "" rather than null
     * from each getter until a setter stores null.
     */
    private String cargoName = "";//货物名称，多个用“,”分割
    private String startProCode = "";//出发省份编码
    private String startProName = "";//出发省份名称
    private String startCityCode = "";//出发城市编码
    private String startCityName = "";//出发城市名称
    /**
     * The county pair completes the three-level start region. Each level's code and name are set
     * separately, so nothing here keeps them in agreement.
     */
    private String startCounCode = "";//出发区县编码
    private String startCounName = "";//出发区县名称
    private String endProCode = "";//目的地省份编码
    private String endProName = "";//目的地省份名称
    private String endCityCode = "";//目的地城市编码
    private String endCityName = "";//目的地城市名称
    private String endCounCode = "";//目的地区县编码
    private String endCounName = "";//目的地区县名称
    /**
     * The vehicle fields hold display names only, unlike the regions, which each carry a code and
     * a name.
     */
    private String usageType = "";//用车类型名称
    private String carLength = "";//车长类型名称
    private String carType = "";//车型类型名称
    /**
     * The range bounds stay strings, so blank or non-numeric text is kept as is.
     */
    private String cargoCountMin = "";//重量、方数最小值
    private String cargoCountMax = "";//重量、方数最大值
    private String cargoUnit = "";//计量单位
    /**
     * Loading start and end times are plain strings with no format or order enforced here.
     */
    private String loadBeginTime = "";//装货时间开始
    private String loadEndTime = "";//装货时间结束
    private String loadMode = "";//装货方式
    private String paymentMode = "";//支付方式

    /**
     * The freight amount and its unit are kept apart as two strings, and nothing here requires one
     * to be set when the other is.
     */
    private String cargoFreight = "";//货物运费
    private String cargoFeeUnit = "";//运费单位
    private String note = "";    //备注
    /**
     * Defaults to 0, so a new instance is not a common route until the flag is set to 1.
     */
    private int isCommonUse = 0;  //是否常用路线，1：是

    public String getCargoName() {
        return cargoName;
    }

    public void setCargoName(String cargoName) {
        this.cargoName = cargoName;
    }

    public String getStartProCode() {
        return startProCode;
    }

    public void setStartProCode(String startProCode) {
        this.startProCode = startProCode;
    }

    public String getStartProName() {
        return startProName;
    }

    public void setStartProName(String startProName) {
        this.startProName = startProName;
    }

    public String getStartCityCode() {
        return startCityCode;
    }

    public void setStartCityCode(String startCityCode) {
        this.startCityCode = startCityCode;
    }

    public String getStartCityName() {
        return startCityName;
    }

    public void setStartCityName(String startCityName) {
        this.startCityName = startCityName;
    }

    public String getStartCounCode() {
        return startCounCode;
    }

    public void setStartCounCode(String startCounCode) {
        this.startCounCode = startCounCode;
    }

    public String getStartCounName() {
        return startCounName;
    }

    public void setStartCounName(String startCounName) {
        this.startCounName = startCounName;
    }

    public String getEndProCode() {
        return endProCode;
    }

    public void setEndProCode(String endProCode) {
        this.endProCode = endProCode;
    }

    public String getEndProName() {
        return endProName;
    }

    public void setEndProName(String endProName) {
        this.endProName = endProName;
    }

    public String getEndCityCode() {
        return endCityCode;
    }

    public void setEndCityCode(String endCityCode) {
        this.endCityCode = endCityCode;
    }

    public String getEndCityName() {
        return endCityName;
    }

    public void setEndCityName(String endCityName) {
        this.endCityName = endCityName;
    }

    public String getEndCounCode() {
        return endCounCode;
    }

    public void setEndCounCode(String endCounCode) {
        this.endCounCode = endCounCode;
    }

    public String getEndCounName() {
        return endCounName;
    }

    public void setEndCounName(String endCounName) {
        this.endCounName = endCounName;
    }

    public String getUsageType() {
        return usageType;
    }

    public void setUsageType(String usageType) {
        this.usageType = usageType;
    }

    public String getCarLength() {
        return carLength;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCargoCountMin() {
        return cargoCountMin;
    }

    public void setCargoCountMin(String cargoCountMin) {
        this.cargoCountMin = cargoCountMin;
    }

    public String getCargoCountMax() {
        return cargoCountMax;
    }

    public void setCargoCountMax(String cargoCountMax) {
        this.cargoCountMax = cargoCountMax;
    }

    public String getCargoUnit() {
        return cargoUnit;
    }

    public void setCargoUnit(String cargoUnit) {
        this.cargoUnit = cargoUnit;
    }

    public String getLoadBeginTime() {
        return loadBeginTime;
    }

    public void setLoadBeginTime(String loadBeginTime) {
        this.loadBeginTime = loadBeginTime;
    }

    public String getLoadEndTime() {
        return loadEndTime;
    }

    public void setLoadEndTime(String loadEndTime) {
        this.loadEndTime = loadEndTime;
    }

    public String getLoadMode() {
        return loadMode;
    }

    public void setLoadMode(String loadMode) {
        this.loadMode = loadMode;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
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

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Returns the raw flag; isCommonUseSelected turns it into a boolean.
     */
    public int getIsCommonUse() {
        return isCommonUse;
    }

    /**
     * Accepts any int, but only 1 later counts as selected.
     */
    public void setIsCommonUse(int isCommonUse) {
        this.isCommonUse = isCommonUse;
    }

    /**
     * 根据isCommonUse值判断是否为常用路线
     */
    public boolean isCommonUseSelected() {
        // Only the exact value 1 gives true; 0, 2 or -1 all give false.
        if (1 == isCommonUse) {
            return true;
        }
        return false;
    }
}
