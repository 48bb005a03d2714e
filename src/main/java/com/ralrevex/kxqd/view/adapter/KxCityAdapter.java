/*
 * Shows a list of cities as RecyclerView rows that hold only the city name. Each row is inflated
 * from one layout, and its holder binds the TextView through ButterKnife. onBindViewHolder then
 * copies in the name of the city at that position. Row taps go to an optional listener that can be
 * set at any time, because the holder reads the adapter's field on each tap.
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
import com.ralrevex.kxqd.bean.KxCity;

import java.util.List;

public class KxCityAdapter extends RecyclerView.Adapter<KxCityAdapter.CityViewHolder> {

    private Context mContext;
    private List<KxCity> mCityList;
    private OnItemClickListener onItemClickListener;

    public KxCityAdapter(Context context, List<KxCity> cityList) {
        mContext = context;
        // The list is kept as passed, not copied, so later changes to it appear once the adapter
        // is notified. getItemCount reads its size on each call.
        mCityList = cityList;
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext)
            .inflate(R.layout.kx_item_view_city, viewGroup, false);
        return new CityViewHolder(view);
    }

    public void setOnItemClickListener(
        OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(CityViewHolder cityViewHolder, int position) {
        cityViewHolder.mCityNameTv.setText(mCityList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mCityList.size();
    }

    public class CityViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.city_name) TextView mCityNameTv;

        public CityViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // getAdapterPosition is read at tap time, so the index matches the row's
                        // current place in the list rather than where it was first bound.
                        onItemClickListener.onItemClick(getAdapterPosition(), v);
                    }
                }
            });
        }
    }
}
