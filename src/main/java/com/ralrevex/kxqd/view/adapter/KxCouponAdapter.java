/*
 * Fills one row layout per coupon with its amount, name, description, validity range and status
 * label. LoadMoreModule lets the list take load-more paging.
 */
package com.ralrevex.kxqd.view.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.bean.KxCoupon;

import java.util.List;

public class KxCouponAdapter extends BaseQuickAdapter<KxCoupon, BaseViewHolder>
    implements LoadMoreModule {
    public KxCouponAdapter(List<KxCoupon> data) {
        super(R.layout.kx_item_view_coupon, data);
    }

    @Override protected void convert(BaseViewHolder helper, KxCoupon item) {
        helper.setText(R.id.amount, String.valueOf(item.getCoupon_money()));
        helper.setText(R.id.coupon_name, String.valueOf(item.getName()));
        helper.setText(R.id.coupon_desc, item.getRemarks());
        // In both timestamps T becomes a space and Z is dropped, so an ISO-style value reads as
        // plain date and time. The start and end are joined with a tilde.
        helper.setText(R.id.coupon_date, "有效期:" + item.getCreate_time()
            .replace("T", " ")
            .replace("Z", "") + "~" + item.getEnd_time()
            .replace("T", " ")
            .replace("Z", ""));
        // Status 1, 2 and 3 each pick a label. Any other status leaves the status text as the
        // layout or an earlier row left it.
        if (TextUtils.equals("1", item.getStatus())) {
            helper.setText(R.id.status, "未使用");
        } else if (TextUtils.equals("2", item.getStatus())) {
            helper.setText(R.id.status, "已使用");
        } else if (TextUtils.equals("3", item.getStatus())) {
            helper.setText(R.id.status, "已过期");
        }
    }
}
