/*
 * Holds one list entry as plain string fields, including state codes, and adds predicates that
 * turn those codes into booleans for YundanListAdapter. Each predicate compares a constant from
 * the nested interfaces against its field with the constant first, so a null field yields false
 * instead of throwing.
 */
package com.fentevik.goods.yundan.bean;

public class YundanBean {
    private String startAreaName;
    private String endAreaName;
    private String cargoInfo;
    private String cargoInfoId;
    private String cargoAmount;
    private String driverHeadUrl;
    private String realName;
    private String driverId;
    /**
     * Compared against the ICargoOrderState codes; for example, "2" makes isOrderAlreadyLoaded
     * true.
     */
    private String orderState;
    /**
     * Only the ICargoApplyState.APPLYING code, "1", makes isApplyingStatus true; any other value
     * or null gives false.
     */
    private String applyState;
    private String cargoOrderUrl;
    private String msgId;

    public String getStartAreaName() {
        return startAreaName;
    }

    public void setStartAreaName(String startAreaName) {
        this.startAreaName = startAreaName;
    }

    public String getEndAreaName() {
        return endAreaName;
    }

    public void setEndAreaName(String endAreaName) {
        this.endAreaName = endAreaName;
    }

    public String getCargoInfo() {
        return cargoInfo;
    }

    public void setCargoInfo(String cargoInfo) {
        this.cargoInfo = cargoInfo;
    }

    public String getCargoInfoId() {
        return cargoInfoId;
    }

    public void setCargoInfoId(String cargoInfoId) {
        this.cargoInfoId = cargoInfoId;
    }

    public String getCargoAmount() {
        return cargoAmount;
    }

    public void setCargoAmount(String cargoAmount) {
        this.cargoAmount = cargoAmount;
    }

    public String getDriverHeadUrl() {
        return driverHeadUrl;
    }

    public void setDriverHeadUrl(String driverHeadUrl) {
        this.driverHeadUrl = driverHeadUrl;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getApplyState() {
        return applyState;
    }

    public void setApplyState(String applyState) {
        this.applyState = applyState;
    }

    public String getCargoOrderUrl() {
        return cargoOrderUrl;
    }

    public void setCargoOrderUrl(String cargoOrderUrl) {
        this.cargoOrderUrl = cargoOrderUrl;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public boolean isOrderWaitingLoad() {
        return ICargoOrderState.WAITING_LOAD.equals(orderState);
    }

    /**
     * Drives the arrived confirmation button in the adapter's TRANSPORTING rows, unless
     * isApplyingStatus is true.
     */
    public boolean isOrderAlreadyLoaded() {
        return ICargoOrderState.ALREADY_LOADED.equals(orderState);
    }

    public boolean isOrderAlreadyUnLoaded() {
        return ICargoOrderState.ALREADY_UNLOADED.equals(orderState);
    }

    /**
     * In the adapter this check wins over the order state: when true, the confirm button stays
     * hidden.
     */
    public boolean isApplyingStatus() {
        return ICargoApplyState.APPLYING.equals(applyState);
    }

    /**
     * Codes are strings, so they match only the exact text; "02" or " 2" would not equal
     * ALREADY_LOADED.
     */
    public interface ICargoOrderState {
        String WAITING_LOAD = "1";
        String ALREADY_LOADED = "2";
        String ALREADY_UNLOADED = "3";
        String DEF = "-1";
    }

    public interface ICargoApplyState {
        String APPLYING = "1";
    }
}
