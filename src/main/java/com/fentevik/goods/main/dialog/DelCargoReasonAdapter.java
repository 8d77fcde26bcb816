/*
 * Binds the deletion reasons to list rows, showing each reason's text and marking its text and
 * icon as selected when its flag is set. It does not change selection itself: a tap on a row's
 * root view is forwarded as a position to IDelItemClickLis, and the owner updates the shared list
 * and calls notifyDataSetChanged. Rows are recycled through a ViewHolder stored in each view's
 * tag.
 */
package com.fentevik.goods.main.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentevik.goods.R;
import com.fentevik.goods.main.bean.DelCargoReason;

import java.util.List;

/**
 * 删除原因adapter
 **/
public class DelCargoReasonAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<DelCargoReason> items;
    private IDelItemClickLis mListener;

    public DelCargoReasonAdapter(Context context, List<DelCargoReason> items,
                                 IDelItemClickLis listener) {
        this.mContext = context;
        // Kept by reference, not copied, so changes the owner makes to the list show up on the
        // next redraw.
        this.items = items;
        this.mListener = listener;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DelCargoReason getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so they are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();

            // With a null parent, the row root's layout_ attributes from the XML are not applied.
            convertView = inflater.inflate(R.layout.my_goods_del_dlg_item, null);

            holder.reasonTv = convertView.findViewById(R.id.reason_tv);
            holder.icon = convertView.findViewById(R.id.icon);
            holder.itemRootView = convertView.findViewById(R.id.item_root);

            convertView.setTag(holder);
        } else {
            // A recycled row reuses its cached child views instead of looking them up again.
            holder = (ViewHolder) convertView.getTag();
        }

        DelCargoReason item = items.get(position);
        holder.reasonTv.setText(item.getReason());
        holder.reasonTv.setSelected(item.isSelected());
        holder.icon.setSelected(item.isSelected());
        // The click listener is replaced on every bind so that a recycled row reports its current
        // position, not the one it was first created for.
        holder.itemRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored when no listener was given.
                if (mListener != null)
                    mListener.onItemClick(position);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        TextView reasonTv;
        ImageView icon;
        View itemRootView;
    }

    /**
     * Callback that receives the tapped row's position.
     */
    public interface IDelItemClickLis {
        void onItemClick(int position);
    }
}
