/*
 * Pairs a list type with a total and can render that total as label text.
 */
package com.fentevik.goods.yundan.event;

import com.fentevik.goods.R;
import com.fentevik.goods.util.AppUtil;
import com.fentevik.goods.yundan.bean.EYundanListType;

public class UpdateYundanTotalEvent {
    private EYundanListType type;
    private int total;

    public UpdateYundanTotalEvent(EYundanListType type, int total) {
        this.type = type;
        this.total = total;
    }

    public EYundanListType getType() {
        return type;
    }

    public void setType(EYundanListType type) {
        this.type = type;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Same rule as YundanListCountBean.getShowTotal: empty for totals of zero or less, the number
     * for 1 to 99 (7 fills in "7"), and "99+" from 100 upward, each placed into
     * yundan_list_total_num_text.
     */
    public String getShowTotal() {
        String showTotal = "";
        if (total <= 0) {
            showTotal = "";
        } else if (total < 100) {
            showTotal = String.format(AppUtil.getString(R.string.yundan_list_total_num_text), String.valueOf(total));
        } else {
            showTotal = String.format(AppUtil.getString(R.string.yundan_list_total_num_text), "99+");
        }
        return showTotal;
    }
}
