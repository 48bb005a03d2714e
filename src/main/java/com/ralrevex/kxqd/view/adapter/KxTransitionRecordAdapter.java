/*
 * Binds income and expense record rows with the remark, the created time (T turned into a space
 * and Z dropped, no parsing) and a signed amount.
 */
package com.ralrevex.kxqd.view.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.bean.KxTransitionRecord;

import java.util.List;

/**
 * 收支记录列表
 */
public class KxTransitionRecordAdapter extends BaseQuickAdapter<KxTransitionRecord, BaseViewHolder> implements LoadMoreModule {

    public KxTransitionRecordAdapter(List<KxTransitionRecord> data) {
        super(R.layout.kx_item_view_transition_record, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, KxTransitionRecord item) {
        //名称
        baseViewHolder.setText(R.id.remark, item.getRemark());
        //时间  created_at
        baseViewHolder.setText(R.id.date, item.getCreated_at().replace("T", " ").replace("Z", ""));
        //金额 type：0支出/1收入
        if (TextUtils.equals("0", item.getType())) {
            // type "0" adds a minus and "1" a plus, so an amount of 50 shows as -50 or +50; any
            // other type leaves the amount text as previously bound on a reused holder.
            baseViewHolder.setText(R.id.amount, "-" + item.getAmount());
        } else if (TextUtils.equals("1", item.getType())) {
            baseViewHolder.setText(R.id.amount, "+" + item.getAmount());
        }
    }

}
