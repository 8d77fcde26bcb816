package com.fentevik.goods.main.bean;

/**
 * One reason the delete dialog offers, and whether it is the chosen one.
 */
public class DelCargoReason {
    private String reason;
    private boolean selected;

    public DelCargoReason(String reason, boolean selected) {
        this.reason = reason;
        this.selected = selected;
    }

    public String getReason() {
        return reason;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
