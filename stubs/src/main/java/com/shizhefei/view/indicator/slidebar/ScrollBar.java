// Stand-in for the shizhefei ViewPagerIndicator's ScrollBar (library not served): what an indicator draws under its selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;

public interface ScrollBar {
    /** Draws the bar under the tab that spans left..right of an indicator of the given height. */
    void draw(Canvas canvas, int left, int right, int height);
}
