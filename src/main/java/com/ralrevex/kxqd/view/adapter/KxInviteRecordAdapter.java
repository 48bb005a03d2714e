/*
 * Binds each invite record row with the invited account, the invite time and the status text. The
 * time is shown by turning the T separator into a space and dropping the Z, with no parsing;
 * created_at must be non-null, or the replace call throws.
 */
package com.ralrevex.kxqd.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.bean.KxInviteItem;

import java.util.List;

/**
 * 邀请记录Adapter
 */
public class KxInviteRecordAdapter extends BaseQuickAdapter<KxInviteItem, BaseViewHolder> implements LoadMoreModule {

    public KxInviteRecordAdapter(List<KxInviteItem> data) {
        super(R.layout.kx_item_view_invite_record, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, KxInviteItem item) {
        //受邀账号
        baseViewHolder.setText(R.id.account, item.getMobile());
        //受邀时间
        baseViewHolder.setText(R.id.date, item.getCreated_at().replace("T", " ").replace("Z", ""));
        //状态
        baseViewHolder.setText(R.id.type, item.getStatus());
    }

}
