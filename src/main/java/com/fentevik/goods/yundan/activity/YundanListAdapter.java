/*
 * Feeds a RecyclerView with YundanBean rows inflated from yundan_list_item, showing route, cargo,
 * amount, driver avatar and name. The list type fixed at construction decides which status views
 * each row shows. Row clicks are forwarded to an IYundanItemListener together with the bean at
 * that row. setItems, addItems and removeItem change the held list and then call
 * notifyDataSetChanged, so every change redraws the whole list rather than single rows.
 */
package com.fentevik.goods.yundan.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentevik.goods.R;
import com.fentevik.goods.util.GlideUtil;
import com.fentevik.goods.yundan.bean.EYundanListType;
import com.fentevik.goods.yundan.bean.YundanBean;

import java.util.ArrayList;
import java.util.List;

public class YundanListAdapter extends RecyclerView.Adapter<YundanListAdapter.ViewHolder> {
    /**
     * Chosen once in the constructor; onBindViewHolder switches on it for every row.
     */
    private EYundanListType yundanListType;
    private Context mContext;
    private LayoutInflater inflater;
    private IYundanItemListener mListener;
    /**
     * Stays null until setItems or addItems runs; getItemCount treats null as an empty list.
     */
    private List<YundanBean> mYundanIfos;

    public YundanListAdapter(Context context, EYundanListType type, IYundanItemListener listener) {
        yundanListType = type;
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        mListener = listener;
    }

    /**
     * Empties the previously held list in place, which is the object an earlier caller passed in,
     * then keeps the new list by reference, so later addItems and removeItem also change the
     * caller's list. Passing null leaves the adapter showing no rows.
     */
    public void setItems(List<YundanBean> list) {
        if (mYundanIfos != null) {
            mYundanIfos.clear();
        }
        mYundanIfos = list;
        notifyDataSetChanged();
    }

    public void addItems(List<YundanBean> list) {
        // Creates a list on first use so addItems works without a prior setItems.
        if (mYundanIfos == null) {
            mYundanIfos = new ArrayList<YundanBean>();
        }

        mYundanIfos.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * YundanBean does not override equals, so only the same object instance is removed; a list
     * must already have been set by setItems or addItems.
     */
    public void removeItem(YundanBean itemBean) {
        mYundanIfos.remove(itemBean);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.yundan_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        YundanBean item = mYundanIfos.get(position);

        holder.beginCityTv.setText(item.getStartAreaName());
        holder.endCityTv.setText(item.getEndAreaName());
        holder.cargoDetailTv.setText(item.getCargoInfo());
        holder.payInfoTv.setText(item.getCargoAmount());
        GlideUtil.load(mContext, holder.avatar, item.getDriverHeadUrl(), R.mipmap.def_avatar_small);
        holder.userName.setText(item.getRealName());

        // The TRANSPORTING, FINISH and CANCELED branches each set both status views because
        // holders are recycled and would otherwise keep the previous row's visibility. In
        // TRANSPORTING, an applyState of "1" shows the unsubscribe icon and hides the confirm
        // button whatever the order state. Otherwise the confirm button appears, with the arrived
        // image, only when orderState is "2", and stays hidden for "1", "3" or null.
        switch (yundanListType) {
            case TRANSPORTING:
                if (item.isApplyingStatus()) {
                    holder.unsubscribeApplyIcon.setVisibility(View.VISIBLE);
                    holder.confirmGoodsBtn.setVisibility(View.GONE);
                } else {
                    holder.unsubscribeApplyIcon.setVisibility(View.GONE);
                    if (item.isOrderAlreadyLoaded()) {
                        holder.confirmGoodsBtn.setVisibility(View.VISIBLE);
                        holder.confirmGoodsBtn.setImageResource(R.drawable.yundan_confirm_goods_arrived_btn);
                    } else {
                        holder.confirmGoodsBtn.setVisibility(View.GONE);
                    }
                }
                break;
            case FINISH:
                holder.unsubscribeApplyIcon.setVisibility(View.GONE);
                holder.confirmGoodsBtn.setVisibility(View.GONE);
                break;
            case CANCELED:
                holder.unsubscribeApplyIcon.setVisibility(View.GONE);
                holder.confirmGoodsBtn.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Each bind replaces the holder's listeners. When clicked, they read the bean at the
        // position captured at bind time, and do nothing if no listener was given.
        holder.talkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onTalkClick(mYundanIfos.get(position));
                }
            }
        });
        holder.contactBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onMakeCallClick(mYundanIfos.get(position));
                }
            }
        });
        holder.confirmGoodsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onConfirmGoodsClick(mYundanIfos.get(position));
                }
            }
        });
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(mYundanIfos.get(position));
                }
            }
        });

        // Hidden on every bind after its listener is attached, so onTalkClick cannot be reached
        // from this row while the button stays hidden.
        holder.talkBtn.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mYundanIfos == null ? 0 : mYundanIfos.size();
    }

    /**
     * Looks up each child view once per inflated row so binding only has to set values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView beginCityTv;
        private TextView endCityTv;
        private TextView cargoDetailTv;
        private TextView payInfoTv;
        private ImageView avatar;
        private TextView userName;
        private ImageButton talkBtn;
        private ImageButton contactBtn;
        private ImageButton confirmGoodsBtn;
        private View item;
        private View unsubscribeApplyIcon;

        public ViewHolder(View inflate) {
            super(inflate);
            item = inflate.findViewById(R.id.item);
            beginCityTv = (TextView) inflate.findViewById(R.id.begin_city);
            endCityTv = (TextView) inflate.findViewById(R.id.end_city);
            cargoDetailTv = (TextView) inflate.findViewById(R.id.cargo_detail);
            payInfoTv = (TextView) inflate.findViewById(R.id.pay_info);
            avatar = (ImageView) inflate.findViewById(R.id.avatar);
            userName = (TextView) inflate.findViewById(R.id.user_name);
            talkBtn = (ImageButton) inflate.findViewById(R.id.talk_btn);
            contactBtn = (ImageButton) inflate.findViewById(R.id.contact_btn);
            confirmGoodsBtn = (ImageButton) inflate.findViewById(R.id.confirm_goods_btn);
            unsubscribeApplyIcon = inflate.findViewById(R.id.unsubscribe_apply_icon);
        }
    }

    /**
     * Callbacks receive the row's bean rather than its position.
     */
    public interface IYundanItemListener {
        void onTalkClick(YundanBean bean);

        void onConfirmGoodsClick(YundanBean bean);

        void onMakeCallClick(YundanBean bean);

        void onItemClick(YundanBean bean);
    }
}
