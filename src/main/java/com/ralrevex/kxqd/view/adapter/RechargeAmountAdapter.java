/*
 * Shows a list of recharge price options and highlights at most one selected row. Each row shows
 * one KxRechargePrice: its original amount followed by a fixed "开薪币" suffix, and its remark below.
 * The selection lives only in mCheckedIndex. Callers change it through setCheckedIndex, which
 * redraws the visible rows, and read it through getCheckedIndex. Row views are recycled, and each
 * view keeps its holder in its tag.
 */
package com.ralrevex.kxqd.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.bean.KxRechargePrice;

import java.util.List;

/**
 * @description：充值金额列表适配器
 */
public class RechargeAmountAdapter extends BaseAdapter {

    private Context mContext;
    private List<KxRechargePrice> mRechargeAmountList;
    /**
     * -1 means no row is selected, because no list position is negative.
     */
    private int mCheckedIndex = -1;

    public RechargeAmountAdapter(Context context, List<KxRechargePrice> rechargeAmountList) {
        mContext = context;
        mRechargeAmountList = rechargeAmountList;
    }

    @Override
    public int getCount() {
        return mRechargeAmountList.size();
    }

    @Override
    public Object getItem(int position) {
        return mRechargeAmountList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RechargeAmountViewHolder holder = null;
        // A row is inflated only when the list has no recycled view to reuse; the holder is stored
        // in the tag so that reuse skips the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.kx_item_view_recharge_amount, parent,false);
            holder = new RechargeAmountViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RechargeAmountViewHolder) convertView.getTag();
        }
        KxRechargePrice price = mRechargeAmountList.get(position);
        holder.mRechargeNumberTv.setText(price.getOriginal_amount() + "开薪币");
        holder.mGiftAmountTv.setText(price.getRemark());

        // Both branches set the background and both text colours, because a recycled view keeps
        // the style of the row it last showed. For example, with mCheckedIndex 2, a view that drew
        // row 2 and is reused for row 5 must be reset to the normal look.
        if (mCheckedIndex == position) {
            holder.itemView.setBackgroundResource(R.drawable.ttqd_recharge_amount_item_checked_back);
            holder.mRechargeNumberTv.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.mGiftAmountTv.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.itemView.setBackgroundResource(R.drawable.ttqd_recharge_amount_item_normal_back);
            holder.mRechargeNumberTv.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            holder.mGiftAmountTv.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        }
        return convertView;
    }

    public void setCheckedIndex(int checkedIndex) {
        mCheckedIndex = checkedIndex;
        // notifyDataSetChanged makes the list call getView again, which is how the old row loses
        // the highlight and the new row gains it.
        notifyDataSetChanged();
    }

    public int getCheckedIndex() {
        return mCheckedIndex;
    }

    public class RechargeAmountViewHolder {

        @BindView(R.id.item_view)
        View itemView;
        @BindView(R.id.recharge_number)
        TextView mRechargeNumberTv;
        @BindView(R.id.gift_amount)
        TextView mGiftAmountTv;

        public RechargeAmountViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
