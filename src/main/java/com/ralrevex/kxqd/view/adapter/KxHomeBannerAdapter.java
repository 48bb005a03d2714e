/*
 * Supplies the pages of the home banner. createView inflates a page and keeps its ImageView, and
 * onBind loads the banner picture into that ImageView with Glide and sets its tap handler. The
 * image address is a fixed host prefix followed by the banner's pic path, and a color placeholder
 * is shown until the picture loads. Taps report the page position to an optional listener that is
 * looked up at tap time.
 */
package com.ralrevex.kxqd.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.bean.KxHomeBanner;
import com.ralrevex.kxqd.view.widget.mzbanner.holder.MZViewHolder;

public class KxHomeBannerAdapter implements MZViewHolder<KxHomeBanner> {

    private ImageView mItemIv;
    private OnItemClickListener onItemClickListener;

    @Override public View createView(Context context) {
        // The layout is inflated with no parent, so the view is returned unattached for the banner
        // widget to place.
        View view = LayoutInflater.from(context).inflate(R.layout.kx_item_view_home_banner, null);
        mItemIv = view.findViewById(R.id.iv);
        return view;
    }

    @Override public void onBind(Context context, int position, KxHomeBanner data) {
        Glide.with(context)
            .load("http://media.banner-host.example/static/" + data.getPic())
            .apply(RequestOptions.placeholderOf(R.color.textColor999))
            .into(mItemIv);

        mItemIv.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    public void setOnItemClickListener(
        OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        /**
         * banner 点击事件
         *
         * @param position 点击下标
         */
        void onItemClick(int position);
    }
}
