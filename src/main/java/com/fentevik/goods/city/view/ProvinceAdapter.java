/*
 * Feeds the province column of a ListView from a list of item wrappers. getView shows each
 * province's name and copies its selected flag onto the row's TextView, while getItem returns the
 * ProvinceBean itself rather than the wrapper.
 */
package com.fentevik.goods.city.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentevik.goods.R;
import com.fentevik.goods.city.bean.ProvinceBean;
import com.fentevik.goods.city.bean.ProvinceListItemData;

import java.util.List;

/**
 * Adapter for the province column, like CityAdapter. The list is held by reference, so flags
 * changed by the picker show after notifyDataSetChanged.
 */
public class ProvinceAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ProvinceListItemData> mItemDataList;

    public ProvinceAdapter(Context context, List<ProvinceListItemData> data) {
        this.mItemDataList = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mItemDataList.size();
    }

    @Override
    public ProvinceBean getItem(int position) {
        return mItemDataList.get(position).getProvinceBean();
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // A new row stores its TextView as the tag, so a reused row skips findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.province_list_item, null);
            textView = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(textView);
        } else {
            textView = (TextView) convertView.getTag();
        }
        ProvinceListItemData itemData = mItemDataList.get(position);
        textView.setText(itemData.getProvinceBean().getCityName());
        // This is set on every bind because a reused row still carries the previous item's
        // selected state.
        textView.setSelected(itemData.isSelected());
        return convertView;
    }
}
