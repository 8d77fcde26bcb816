/*
 * Backs the area column of the city picker, turning a list of AreaListItemData into rows of one
 * TextView each. The row text is the area's city name, and the view's selected state follows the
 * item's selected flag.
 */
package com.fentevik.goods.city.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentevik.goods.R;
import com.fentevik.goods.city.bean.AreaBean;
import com.fentevik.goods.city.bean.AreaListItemData;

import java.util.List;

/**
 * Keeps a reference to the caller's list instead of a copy, so selection flags changed outside
 * show up after notifyDataSetChanged.
 */
public class AreaAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<AreaListItemData> mItemDataList;
    public AreaAdapter(Context context, List<AreaListItemData> data) {
        this.mContext = context;
        this.mItemDataList = data;
        inflater = LayoutInflater.from(this.mContext);
    }
    @Override
    public int getCount() {
        // Fails if no list has been supplied, because the constructor and setItems store the
        // argument as given.
        return mItemDataList.size();
    }

    @Override
    public AreaBean getItem(int position) {
        // Returns the wrapped AreaBean, not the list-item wrapper, so callers get the domain
        // object directly.
        return mItemDataList.get(position).getAreaBean();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<AreaListItemData> getListItems() {
        return mItemDataList;
    }

    public void setItems(List<AreaListItemData> mItemDataList) {
        this.mItemDataList = mItemDataList;
        // Swapping the list redraws every row, and the ListView asks getCount again.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Recycled rows carry their holder in the tag, so findViewById runs only when a row is
        // first inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.area_list_item, null);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //显示元素处理
        AreaListItemData areaListItemData = mItemDataList.get(position);
        viewHolder.textView.setText(areaListItemData.getAreaBean().getCityName());
        // Setting the selected state lets the row layout style the chosen entry through its
        // state_selected resources.
        viewHolder.textView.setSelected(areaListItemData.isSelected());
        return convertView;
    }

    static class ViewHolder {
        TextView textView;
    }
}
