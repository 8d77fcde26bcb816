/*
 * An empty-state view inflated from com_no_data_view. Either showNoData overload sets the tip and
 * makes the view visible. A tap anywhere on it calls the registered listener, if there is one.
 */
package com.fentevik.goods.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentevik.goods.R;

/**
 * The empty view of a list or page: an icon and a tip; a tap calls the listener.
 */
public class ComNoDataView extends LinearLayout {
    private final TextView tipTv;
    private INoDataClickListener listener;

    public ComNoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's children are added directly into this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.com_no_data_view, this, true);
        tipTv = findViewById(R.id.no_data_tip);
        // The listener is read at tap time, so setListener may be called before or after showing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNoDataClick();
                }
            }
        });
    }

    public void showNoData() {
        // Falls back to the default tip string.
        showNoData(getContext().getString(R.string.com_no_data_tip));
    }

    public void showNoData(String tip) {
        tipTv.setText(tip);
        // Only makes the view visible; nothing in this class hides it again.
        setVisibility(VISIBLE);
    }

    public void setListener(INoDataClickListener listener) {
        this.listener = listener;
    }

    public interface INoDataClickListener {
        void onNoDataClick();
    }
}
