/*
 * Backs the city column of the city picker, drawing each CityListItemData as a single-TextView
 * row. The row shows the city name, and the item's selected flag decides whether the view is
 * marked selected.
 */
package com.fentevik.goods.city.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentevik.goods.R;
import com.fentevik.goods.city.bean.CityBean;
import com.fentevik.goods.city.bean.CityListItemData;

import java.util.List;

/**
 * Shares the list it receives with its caller, so flag changes made elsewhere appear once
 * notifyDataSetChanged runs.
 */
public class CityAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<CityListItemData> mItemDataList;
    public CityAdapter(Context context, List<CityListItemData> data) {
        this.mContext = context;
        this.mItemDataList = data;
        inflater = LayoutInflater.from(this.mContext);
    }
    @Override
    public int getCount() {
        return mItemDataList.size();
    }

    @Override
    public CityBean getItem(int position) {
        // Unwraps the row to its CityBean, so getItem gives the domain object rather than the
        // list-item wrapper.
        return mItemDataList.get(position).getCityBean();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the same list instance the adapter draws, which lets the picker change selection
     * flags in place.
     */
    public List<CityListItemData> getListItems() {
        return mItemDataList;
    }

    public void setItems(List<CityListItemData> mItemDataList) {
        this.mItemDataList = mItemDataList;
        // Replacing the list forces a full redraw and a fresh getCount.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The holder stored as the view's tag is reused, so a row's TextView is looked up only
        // once.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.city_list_item, null);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //显示元素处理
        CityListItemData cityListItemData = mItemDataList.get(position);
        viewHolder.textView.setText(cityListItemData.getCityBean().getCityName());
        // The selected flag drives the row's state_selected styling, which highlights the current
        // city.
        viewHolder.textView.setSelected(cityListItemData.isSelected());
        return convertView;
    }

    static class ViewHolder {
        TextView textView;
    }
}
