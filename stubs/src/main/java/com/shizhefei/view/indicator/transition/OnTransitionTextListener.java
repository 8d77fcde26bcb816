// Stand-in for the shizhefei ViewPagerIndicator's OnTransitionTextListener (library not served): colours each tab's text by whether it is selected.
package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

public abstract class OnTransitionTextListener implements Indicator.OnTransitionListener {
    private int selectColor = 0xFF000000;
    private int unSelectColor = 0xFF888888;

    /** The text view inside a tab view whose colour follows the selection. */
    public abstract TextView getTextView(View tabItemView, int position);

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    @Override
    public void onTransition(View tabView, int position, boolean selected) {
        TextView textView = getTextView(tabView, position);
        if (textView != null) {
            textView.setTextColor(selected ? selectColor : unSelectColor);
        }
    }
}
