package com.fentevik.goods.main.bean;

/**
 * 车型
 */
public class SysConfCarType extends AbsSysConfViewData {

    private int carId;
    /**
     * Starting at "" keeps equalTo from calling equals on null.
     */
    private String carName = "";

    public SysConfCarType() {
    }

    public SysConfCarType(String carName) {
        this.carName = carName;
    }

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    @Override
    public String getViewText() {
        return carName;
    }

    public boolean isCarNoLimitType() {
        return ICarTypeIds.TYPE_NO_LIMIT == carId;
    }

    public interface ICarTypeIds {
        int TYPE_NO_LIMIT = 1;
    }

    /**
     * Matches on the same id when both have one, otherwise on the name, so an instance built from a
     * name alone matches the configured entry of that name.
     */
    public boolean equalTo(SysConfCarType other) {
        return other != null && ((carId != 0 && carId == other.getCarId()) || carName.equals(other.getCarName()));
    }
}
