/*
 * Keeps the three list counts and turns each into short label text through one shared formatting
 * rule.
 */
package com.fentevik.goods.yundan.bean;

import com.fentevik.goods.R;
import com.fentevik.goods.util.AppUtil;

public class YundanListCountBean {
    private int istransCount;
    private int finishCount;
    private int cancelCount;

    public int getIstransCount() {
        return istransCount;
    }

    public void setIstransCount(int istransCount) {
        this.istransCount = istransCount;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    public int getCancelCount() {
        return cancelCount;
    }

    public void setCancelCount(int cancelCount) {
        this.cancelCount = cancelCount;
    }

    public String getTransCountShowTxt() {
        return getShowTotal(istransCount);
    }

    public String getFinishCountShowTxt() {
        return getShowTotal(finishCount);
    }

    public String getCancelCountShowTxt() {
        return getShowTotal(cancelCount);
    }

    /**
     * Returns an empty string for totals of zero or less. For 1 to 99 it returns
     * yundan_list_total_num_text filled with the number, and from 100 up the same format filled
     * with "99+". For example, 42 fills in "42" and 150 fills in "99+".
     */
    private String getShowTotal(int total) {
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
