/*
 * Lists provinces by name in a plain RecyclerView adapter and reports row taps to an optional
 * listener. The list is stored by reference, so changes to it show only after the caller notifies
 * the adapter; its size is the item count. Each holder installs its click handler once, when it is
 * created, and reads the listener field at tap time, so a listener set later still applies.
 */
package com.ralrevex.kxqd.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrevex.base.itemclick.OnItemClickListener;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.bean.KxProvince;

import java.util.List;

/**
 * 省份列表
 */
public class KxProvinceAdapter extends RecyclerView.Adapter<KxProvinceAdapter.ProvinceViewHolder> {

    private List<KxProvince> mProvinceList;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public KxProvinceAdapter(Context context, List<KxProvince> dataList) {
        mContext = context;
        mProvinceList = dataList;
    }

    @Override
    public ProvinceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent so the row gets its layout params, but with attach false, since
        // RecyclerView attaches the row itself.
        return new ProvinceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.kx_item_view_province, parent, false));
    }

    @Override
    public void onBindViewHolder(ProvinceViewHolder holder, int position) {
        holder.mProvinceNameTv.setText(mProvinceList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mProvinceList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ProvinceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.province_name)
        TextView mProvinceNameTv;

        public ProvinceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // getAdapterPosition can be -1 if the row is tapped while it is being
                        // removed; that value is passed on unchanged.
                        onItemClickListener.onItemClick(getAdapterPosition(), v);
                    }
                }
            });
        }
    }
}
