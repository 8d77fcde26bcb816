/*
 * Event object that carries one chosen CombCarTypeBean; the constructor stores it, and the getter
 * and setter read or replace that single reference.
 */
package com.fentevik.goods.sendgoods.event;

import com.fentevik.goods.sendgoods.bean.CombCarTypeBean;

/**
 * description：选择车型后发送的事件，携带所选车型
 */
public class SendGoodsSelCarEvent {

    private CombCarTypeBean combCarTypeBean;

    public SendGoodsSelCarEvent(CombCarTypeBean combCarTypeBean) {
        this.combCarTypeBean = combCarTypeBean;
    }

    public CombCarTypeBean getCombCarTypeBean() {
        return combCarTypeBean;
    }

    public void setCombCarTypeBean(CombCarTypeBean combCarTypeBean) {
        this.combCarTypeBean = combCarTypeBean;
    }
}
