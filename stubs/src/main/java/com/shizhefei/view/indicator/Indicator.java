// Stand-in for the shizhefei ViewPagerIndicator's Indicator (library not served): a row of tabs that IndicatorViewPager drives.
package com.shizhefei.view.indicator;

import android.view.View;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public interface Indicator {
    /** Builds one tab per page from the adapter's getViewForTab. */
    void setTabAdapter(IndicatorViewPager.IndicatorPagerAdapter adapter);

    /** Marks this tab selected (and the others not). */
    void setCurrentItem(int position);

    void setOnItemSelectListener(OnItemSelectedListener listener);

    void setScrollBar(ScrollBar scrollBar);

    void setOnTransitionListener(OnTransitionListener listener);

    interface OnItemSelectedListener {
        /** A tab was tapped. */
        void onItemSelected(int position);
    }

    interface OnTransitionListener {
        /** Called for every tab view whenever the selection changes. */
        void onTransition(View tabView, int position, boolean selected);
    }
}
