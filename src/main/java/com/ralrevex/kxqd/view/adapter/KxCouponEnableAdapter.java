/*
 * Lists coupons the user can pick, with a tappable checkbox on each row, and allows at most one
 * coupon to be checked. The checked row's position is held in checkedIndex. Each tap updates it
 * and redraws all rows, and convert compares every row's position with it to choose the icon.
 * Callers read the choice through getCheckedIndex.
 */
package com.ralrevex.kxqd.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.bean.KxCoupon;

import java.util.List;

public class KxCouponEnableAdapter extends BaseQuickAdapter<KxCoupon, BaseViewHolder>
    implements LoadMoreModule {

    /**
     * -1 means that no coupon is checked.
     */
    private int checkedIndex = -1;

    public KxCouponEnableAdapter(List<KxCoupon> data) {
        super(R.layout.kx_item_view_coupon_enable, data);
    }

    @Override protected void convert(BaseViewHolder helper, KxCoupon item) {
        if (checkedIndex == helper.getAdapterPosition()) {
            helper.setImageResource(R.id.checkbox, R.drawable.ttqd_icon_coupon_checkbox_checked);
        } else {
            helper.setImageResource(R.id.checkbox, R.drawable.ttqd_icon_login_checkbox_normal);
        }
        helper.setText(R.id.amount, String.valueOf(item.getCoupon_money()));
        helper.setText(R.id.coupon_name, item.getName());
        helper.setText(R.id.coupon_desc, item.getRemarks());
        helper.setText(R.id.coupon_date, "有效期:" + item.getCreate_time()
            .replace("T", " ")
            .replace("Z", "") + "~" + item.getEnd_time()
            .replace("T", " ")
            .replace("Z", ""));
        helper.getView(R.id.checkbox).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Tapping the checked row clears the choice, and tapping any other row takes it.
                // For example, with nothing checked a tap on row 2 gives 2, and a second tap on
                // row 2 gives -1 again.
                if (checkedIndex == helper.getAdapterPosition()) {
                    checkedIndex = -1;
                } else {
                    checkedIndex = helper.getAdapterPosition();
                }
                notifyDataSetChanged();
            }
        });
    }

    public int getCheckedIndex() {
        return checkedIndex;
    }
}
