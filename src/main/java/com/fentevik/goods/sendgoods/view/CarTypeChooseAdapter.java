/*
 * Binds one list of config items to grid cells, where each cell is a TextView showing the item's
 * text. The selected state is copied onto the view, so the cell's look follows the item's
 * isSelected. The list is held by reference, so changes made through getItems appear after the
 * adapter redraws.
 */
package com.fentevik.goods.sendgoods.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentevik.goods.R;
import com.fentevik.goods.main.bean.AbsSysConfViewData;

import java.util.List;

/**
 * Grid adapter for one group of CarTypeChooseView: each cell shows the item's text and its selected
 * state. The list may be null when the config has none; the grid is then empty.
 */
public class CarTypeChooseAdapter<T extends AbsSysConfViewData> extends BaseAdapter {

    private LayoutInflater inflater;
    private List<T> items;

    public CarTypeChooseAdapter(Context context, List<T> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Returns the adapter's own list, not a copy; the caller changes selections through it.
     */
    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells, so the other methods are never asked for a position.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so they are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // A new cell stores its TextView as its tag, so a recycled cell skips findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.car_type_choose_item, parent, false);
            textView = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(textView);
        } else {
            textView = (TextView) convertView.getTag();
        }
        T item = items.get(position);
        textView.setText(item.getViewText());
        // Sets the view's selected state, which its layout can show with a selected style.
        textView.setSelected(item.isSelected());
        return convertView;
    }
}
