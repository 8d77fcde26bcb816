package com.fentevik.goods.main.bean;

import java.io.Serializable;

public class SysConfCarLenType extends AbsSysConfViewData implements Serializable {

    /**
     * Starting at "" keeps equalTo from calling equals on null, unless setLengthName(null) is
     * used.
     */
    private String lengthName = "";
    private int lengthId;

    public SysConfCarLenType() {
    }

    public SysConfCarLenType(String lengthName) {
        this.lengthName = lengthName;
    }

    public int getLengthId() {
        return lengthId;
    }

    public void setLengthId(int lengthId) {
        this.lengthId = lengthId;
    }

    public String getLengthName() {
        return lengthName;
    }

    public void setLengthName(String lengthName) {
        this.lengthName = lengthName;
    }

    @Override
    public String getViewText() {
        return lengthName;
    }

    public boolean isCarLenNoLimitType() {
        return ICarLenIds.LEN_NO_LIMIT == lengthId;
    }
    public interface ICarLenIds {
        int LEN_NO_LIMIT = 1;
    }

    public boolean equalTo(SysConfCarLenType other) {
        // Matches on the same id when both have one, or on the same name. An instance built only
        // from a name (id 0) therefore still matches a configured entry with that name. A null
        // other gives false.
        return other != null && ((lengthId != 0 && lengthId == other.getLengthId()) || lengthName.equals(other.getLengthName()));
    }
}
