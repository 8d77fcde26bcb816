/*
 * A plain full-page loading cover: a white FrameLayout with a centred indeterminate ProgressBar.
 * It is built in code from the layout constructor.
 */
package com.fentevik.goods.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Full-page loading view: a spinner in the middle of a white page.
 */
public class ComLoadingView extends FrameLayout {

    public ComLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        // Being clickable makes it consume taps, so views beneath it do not get them while it
        // shows.
        setClickable(true);
        ProgressBar progressBar = new ProgressBar(context);
        // Wrap-content size with centre gravity keeps the spinner in the middle.
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
