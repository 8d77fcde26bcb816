/*
 * Adapts a list of share targets to grid cells, each showing the platform's icon and name. A
 * recycled cell is reused and both of its views are filled again on every bind.
 */
package com.fentevik.goods.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentevik.goods.R;
import com.fentevik.goods.share.bean.ShareItemBean;

import java.util.List;

/**
 * Cells of the share grid: a platform icon above its name.
 */
public class ShareGridviewAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<ShareItemBean> items;

    public ShareGridviewAdapter(Context context, List<ShareItemBean> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        // The list must not be null; unlike CarTypeChooseAdapter there is no null guard.
        return items.size();
    }

    @Override
    public ShareItemBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell; its views are looked up again on each bind, without a holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.share_grid_item, parent, false);
        }
        ShareItemBean item = items.get(position);
        ((ImageView) convertView.findViewById(R.id.icon)).setImageResource(item.getIconResId());
        ((TextView) convertView.findViewById(R.id.name)).setText(item.getName());
        return convertView;
    }
}
