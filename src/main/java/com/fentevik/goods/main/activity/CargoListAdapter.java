/*
 * Binds CargoInfo records into RecyclerView rows and passes taps on a row or its manage button to
 * an ICargoListener. The list lives in one field: setItems replaces it, addItems appends to it and
 * removeItem shrinks it, and each then calls notifyDataSetChanged so every visible row rebinds.
 * The ECargoListType given at construction decides which extras a row shows: the contact-count
 * block, the time label and a footer note. For every type except USUAL_CARGOLIST, the footer note
 * is shown under the last row only.
 */
package com.fentevik.goods.main.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fentevik.goods.R;
import com.fentevik.goods.main.bean.CargoInfo;
import com.fentevik.goods.main.bean.ECargoListType;

import java.util.ArrayList;
import java.util.List;

public class CargoListAdapter extends RecyclerView.Adapter<CargoListAdapter.ViewHolder> {

    private Context mContext;
    private List<CargoInfo> mCargoInfos;
    /**
     * Fixed at construction; onBindViewHolder switches on it for every row.
     */
    private ECargoListType cargoListType; // 货源列表类型
    private LayoutInflater inflater;
    private ICargoListener mListener;

    public CargoListAdapter(Context context, ECargoListType type, ICargoListener listener) {
        this.cargoListType = type;
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        mListener = listener;
    }

    public  List<CargoInfo> getItems() {
        return mCargoInfos;
    }

    /**
     * The previous list is cleared in place before the new one is stored, so a caller still
     * holding the old list sees it emptied. The new list is kept by reference, and later addItems
     * and removeItem calls change the caller's list too.
     */
    public void setItems(List<CargoInfo> cargoInfos) {
        if (mCargoInfos != null) {
            mCargoInfos.clear();
        }
        mCargoInfos = cargoInfos;
        notifyDataSetChanged();
    }

    /**
     * New items go after the current rows. When nothing has been set yet, an empty ArrayList is
     * created first, so getItemCount then counts only these items.
     */
    public void addItems(List<CargoInfo> cargoInfos) {
        if (mCargoInfos == null) {
            mCargoInfos = new ArrayList<>();
        }
        mCargoInfos.addAll(cargoInfos);
        notifyDataSetChanged();
    }

    /**
     * If pos is out of range or no list has been set, the exception is caught and its stack trace
     * printed, and the rows are not refreshed.
     */
    public void removeItem(int pos) {
        try {
            mCargoInfos.remove(pos);
            CargoListAdapter.this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.cargo_info_list_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CargoInfo cargoInfo = mCargoInfos.get(position);
        holder.beginCityTv.setText(cargoInfo.getStartAreaName());
        holder.endCityTv.setText(cargoInfo.getEndAreaName());
        holder.cargoDetailTv.setText(cargoInfo.getCargoInfo());
        // The count is put into the string resource's format pattern; the contact count below uses
        // the same approach.
        holder.viewCountTv.setText(String.format(mContext.getString(R.string.cargo_info_view_count),
                cargoInfo.getViewCount()));
        holder.callCountTv.setText(String.format(mContext.getString(R.string.cargo_info_contact_count),
                cargoInfo.getCalledCount()));
        holder.timeTv.setText(cargoInfo.getCreateTime());
        // Both branches are needed because rows are recycled: a row that hid the block for one
        // item must show it again for the next.
        if (cargoInfo.isHideCalledCount()) {
            holder.calledCntView.setVisibility(View.GONE);
        } else {
            holder.calledCntView.setVisibility(View.VISIBLE);
        }

        // USUAL_CARGOLIST hides the contact-count block, the time and the footer.
        // HISTORY_CARGOLIST shows the time and the footer but not the contact counts. Every other
        // type shows all three, with its own footer text.
        switch (cargoListType) {
            case USUAL_CARGOLIST:
                holder.viewContactCntView.setVisibility(View.GONE); // 查看联系次数
                holder.timeTv.setVisibility(View.GONE);
                holder.footerView.setVisibility(View.GONE);
                break;
            case HISTORY_CARGOLIST:
                holder.viewContactCntView.setVisibility(View.GONE);
                holder.timeTv.setVisibility(View.VISIBLE);
                holder.footerView.setText("仅保存7天内发货历史");
                // With 5 items, positions 0 to 3 hide the footer and position 4 shows it, so the
                // note appears once, at the end of the list.
                if (position < mCargoInfos.size() - 1) {
                    holder.footerView.setVisibility(View.GONE);
                } else {
                    holder.footerView.setVisibility(View.VISIBLE);
                }
                break;
            default:
                holder.viewContactCntView.setVisibility(View.VISIBLE);
                holder.timeTv.setVisibility(View.VISIBLE);
                holder.footerView.setText("新发货源24小时后删除");
                if (position < mCargoInfos.size() - 1) {
                    holder.footerView.setVisibility(View.GONE);
                } else {
                    holder.footerView.setVisibility(View.VISIBLE);
                }
                break;
        }
        holder.manageBtn.setOnClickListener(new View.OnClickListener() { //货源管理
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onManagerBtnClick(position, mCargoInfos.get(position));
                }
            }
        });
        holder.cargoInfoItem.setOnClickListener(new View.OnClickListener() { //货源详情
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(mCargoInfos.get(position));
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Reports zero rows until setItems or addItems has supplied a list.
        return mCargoInfos == null ? 0:mCargoInfos.size();
    }

    /**
     * Looks up each child view once, when the row is created, so binding does no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView beginCityTv;
        private TextView endCityTv;
        private TextView cargoDetailTv;
        private TextView viewCountTv;

        private TextView callCountTv;
        private View calledCntView;
        private TextView timeTv;
        private ImageButton manageBtn; // 货源管理按钮
        private View cargoInfoItem;
        private TextView footerView;
        private View viewContactCntView;

        public ViewHolder(View itemView) {
            super(itemView);

            beginCityTv = itemView.findViewById(R.id.begin_city);
            endCityTv = itemView.findViewById(R.id.end_city);
            cargoDetailTv = itemView.findViewById(R.id.cargo_detail);
            viewCountTv = itemView.findViewById(R.id.view_count);

            callCountTv = itemView.findViewById(R.id.call_count);
            calledCntView = itemView.findViewById(R.id.called_cnt_view);
            timeTv = itemView.findViewById(R.id.time);
            manageBtn = itemView.findViewById(R.id.manage_btn);
            cargoInfoItem = itemView.findViewById(R.id.cargo_info_item);
            footerView = itemView.findViewById(R.id.footer_view);
            viewContactCntView = itemView.findViewById(R.id.view_contact_count_view);
        }
    }

    /**
     * Called from the listeners set in onBindViewHolder. Each call gets the item read at click
     * time, and the manage-button call also gets its position.
     */
    public interface ICargoListener {
        void onItemClick(CargoInfo cargoInfo);
        void onManagerBtnClick(int pos, CargoInfo cargoInfo);
    }
}
