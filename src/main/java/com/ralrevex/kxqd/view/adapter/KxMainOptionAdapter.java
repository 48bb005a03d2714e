/*
 * Shows the home option items, each with its quality name and a checked or unchecked look taken
 * from the option itself. The adapter only reads isChecked, so a changed flag shows only after
 * that row is bound again.
 */
package com.ralrevex.kxqd.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.bean.KxMainOption;

import java.util.List;

/**
 * @Description 首页Option
 */
public class KxMainOptionAdapter extends BaseQuickAdapter<KxMainOption, KxMainOptionAdapter.MainOptionViewHolder> {

    public KxMainOptionAdapter(List<KxMainOption> data) {
        super(R.layout.kx_item_view_main_option, data);
    }

    @Override
    protected void convert(MainOptionViewHolder holder, KxMainOption option) {
        //名称
        holder.mOptionNameTv.setText(option.getQualityName());
        // Both branches set the background and the text color, so a reused holder never keeps the
        // other state's look: checked rows get colorPrimary, and the rest get the color_333333
        // resource.
        if (option.isChecked()) {
            holder.mItemView.setBackgroundResource(R.drawable.ttqd_main_checked_checked_back);
            holder.mOptionNameTv.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        } else {
            holder.mItemView.setBackgroundResource(R.drawable.ttqd_login_input_back);
            holder.mOptionNameTv.setTextColor(getContext().getResources().getColor(R.color.color_333333));
        }
    }

    public class MainOptionViewHolder extends BaseViewHolder {

        public MainOptionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.text)
        TextView mOptionNameTv;
        @BindView(R.id.item_view)
        View mItemView;

    }
}
