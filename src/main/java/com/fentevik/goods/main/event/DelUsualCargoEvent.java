/*
 * Holds one CargoInfo as an event payload; the constructor sets it and the setter can replace it,
 * so it may be null.
 */
package com.fentevik.goods.main.event;

import com.fentevik.goods.main.bean.CargoInfo;

public class DelUsualCargoEvent {
    private CargoInfo cargoInfo;

    public DelUsualCargoEvent(CargoInfo cargoInfo) {
        this.cargoInfo = cargoInfo;
    }

    public CargoInfo getCargoInfo() {
        return cargoInfo;
    }

    public void setCargoInfo(CargoInfo cargoInfo) {
        this.cargoInfo = cargoInfo;
    }
}
