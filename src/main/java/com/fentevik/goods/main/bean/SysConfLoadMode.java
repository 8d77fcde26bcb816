package com.fentevik.goods.main.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 装卸方式
 */
public class SysConfLoadMode extends AbsSysConfViewData implements IPickerViewData {

    private int modeId;
    /**
     * Starting at "" keeps equalTo from calling equals on null.
     */
    private String modeName = "";

    public SysConfLoadMode() {
    }

    public SysConfLoadMode(String modeName) {
        this.modeName = modeName;
    }

    public int getModeId() {
        return modeId;
    }

    public void setModeId(int modeId) {
        this.modeId = modeId;
    }

    public String getModeName() {
        return modeName;
    }

    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

    @Override
    public String getViewText() {
        return modeName;
    }

    /**
     * The unload-mode wheel shows the mode name.
     */
    @Override
    public String getPickerViewText() {
        return modeName;
    }

    /**
     * Matches on the same id when both have one, otherwise on the name, so an instance built from a
     * name alone matches the configured entry of that name.
     */
    public boolean equalTo(SysConfLoadMode other) {
        return other != null && ((modeId != 0 && modeId == other.getModeId()) || modeName.equals(other.getModeName()));
    }
}
