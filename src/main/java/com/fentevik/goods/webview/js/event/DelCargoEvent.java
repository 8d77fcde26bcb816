/*
 * Plain event payload that carries one cargo info id, set in the constructor and readable or
 * replaceable through its accessors.
 */
package com.fentevik.goods.webview.js.event;

public class DelCargoEvent {

    public DelCargoEvent(String cargoInfoId) {
        this.cargoInfoId = cargoInfoId;
    }

    private String cargoInfoId;

    public String getCargoInfoId() {
        return cargoInfoId;
    }

    public void setCargoInfoId(String cargoInfoId) {
        this.cargoInfoId = cargoInfoId;
    }
}
