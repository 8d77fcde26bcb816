/*
 * Holds one cargo listing as plain getters and setters, plus a single derived flag computed from
 * showCalledCount. Nothing is validated, so unset strings stay null and unset counts stay 0.
 */
package com.fentevik.goods.main.bean;

public class CargoInfo {

    private String cargoInfoId;
    private String startAreaName;
    private String endAreaName;
    private String cargoInfo;
    private int viewCount;
    private int calledCount;
    private String createTime;
    private String cargoUrl;
    private ShareBean shareInfo;
    /**
     * A string flag, not a number; isHideCalledCount reads it.
     */
    private String showCalledCount;

    public String getCargoInfoId() {
        return cargoInfoId;
    }

    public void setCargoInfoId(String cargoInfoId) {
        this.cargoInfoId = cargoInfoId;
    }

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

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getCalledCount() {
        return calledCount;
    }

    public void setCalledCount(int calledCount) {
        this.calledCount = calledCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCargoUrl() {
        return cargoUrl;
    }

    public void setCargoUrl(String cargoUrl) {
        this.cargoUrl = cargoUrl;
    }

    public ShareBean getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareBean shareInfo) {
        this.shareInfo = shareInfo;
    }

    public String getShowCalledCount() {
        return showCalledCount;
    }

    public void setShowCalledCount(String showCalledCount) {
        this.showCalledCount = showCalledCount;
    }

    /**
     * Returns true only when showCalledCount is exactly "0". Null, "" or "1" all give false, so
     * the called count stays visible unless the flag is explicitly "0". Calling equals on the
     * literal means a null field never throws.
     */
    public boolean isHideCalledCount() {
        return "0".equals(showCalledCount);
    }
}
