/*
 * Declares one freight unit id constant, TON, with value 1.
 */
package com.fentevik.goods.main.bean;

public interface IGoodsFreightUnitId {

    int TON = 1;
}
