/*
 * Binds message rows with a title, the content, a short form of the creation time, and an unread
 * mark that is hidden when status is 1.
 */
package com.ralrevex.kxqd.view.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.bean.KxKdcrMessage;
import com.ralrevex.kxqd.utils.KxDateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 消息列表 Adapter
 */
public class KxMessageAdapter extends BaseQuickAdapter<KxKdcrMessage, BaseViewHolder> implements LoadMoreModule {

    public KxMessageAdapter(List<KxKdcrMessage> data) {
        super(R.layout.kx_item_view_message_order, data);
    }

    /**
     * Expects a space between date and time; convert strips the T and Z from created_at before
     * parsing so that it fits this pattern.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void convert(BaseViewHolder holder, KxKdcrMessage item) {
        //标题
        holder.setText(R.id.title, item.getTitle());
        //内容
        holder.setText(R.id.content, item.getContent());
        if (!TextUtils.isEmpty(item.getCreated_at())) {
            try {
                Date date = sdf.parse(item.getCreated_at().replace("T", " ").replace("Z", ""));
                holder.setText(R.id.time, KxDateUtils.getShortTime(date.getTime()));
            } catch (ParseException e) {
                // When parsing fails, the cleaned text is shown as it is, so the row still gets a
                // time.
                holder.setText(R.id.time, item.getCreated_at().replace("T", " ").replace("Z", ""));
            }
        } else {
            // An empty or null created_at shows the fixed unknown label instead.
            holder.setText(R.id.time, "时间:未知");
        }
        //status为1时隐藏未读标识
        holder.setGone(R.id.unread, item.getStatus() == 1);
    }

}
