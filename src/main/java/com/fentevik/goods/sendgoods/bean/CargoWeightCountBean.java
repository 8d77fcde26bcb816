/*
 * Carries the lower and upper bound of a cargo weight or volume as raw strings, with no parsing or
 * range check.
 */
package com.fentevik.goods.sendgoods.bean;

/**
 * 货物重量、方数
 */
public class CargoWeightCountBean {
    private String cargoCountMinStr;//重量、方数最小值
    private String cargoCountMaxStr;//重量、方数最大值

    public CargoWeightCountBean() {
    }

    /**
     * Stores both bounds as given, so a min above the max, or empty or null values, pass through
     * unchanged.
     */
    public CargoWeightCountBean(String cargoCountMinStr, String cargoCountMaxStr) {
        this.cargoCountMinStr = cargoCountMinStr;
        this.cargoCountMaxStr = cargoCountMaxStr;
    }

    public String getCargoCountMinStr() {
        return cargoCountMinStr;
    }

    public void setCargoCountMinStr(String cargoCountMinStr) {
        this.cargoCountMinStr = cargoCountMinStr;
    }

    public String getCargoCountMaxStr() {
        return cargoCountMaxStr;
    }

    public void setCargoCountMaxStr(String cargoCountMaxStr) {
        this.cargoCountMaxStr = cargoCountMaxStr;
    }
}
