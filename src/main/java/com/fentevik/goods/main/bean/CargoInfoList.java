package com.fentevik.goods.main.bean;

import java.util.List;

/**
 * Data of getCargoInfoList: one page of cargo. The list stays null unless set.
 */
public class CargoInfoList {
    private List<CargoInfo> cargoInfoList;

    public List<CargoInfo> getCargoInfoList() {
        return cargoInfoList;
    }

    public void setCargoInfoList(List<CargoInfo> cargoInfoList) {
        this.cargoInfoList = cargoInfoList;
    }
}
