// Stand-in for the shizhefei ViewPagerIndicator's DrawableBar (library not served): a drawable drawn centred at the bottom of the selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Uses the drawable's own size; a drawable without one spans the tab and is 3dp high.
 */
public class DrawableBar implements ScrollBar {
    private final Drawable drawable;
    private final int defHeight;

    public DrawableBar(Context context, int drawableRes) {
        this.drawable = context.getResources().getDrawable(drawableRes);
        this.defHeight = (int) (3 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void draw(Canvas canvas, int left, int right, int height) {
        int width = drawable.getIntrinsicWidth() > 0 ? Math.min(drawable.getIntrinsicWidth(), right - left) : right - left;
        int barHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : defHeight;
        int barLeft = left + (right - left - width) / 2;
        drawable.setBounds(barLeft, height - barHeight, barLeft + width, height);
        drawable.draw(canvas);
    }
}
