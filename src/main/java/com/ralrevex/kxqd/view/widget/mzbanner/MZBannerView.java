package com.ralrevex.kxqd.view.widget.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralrevex.kxqd.view.widget.mzbanner.holder.MZHolderCreator;
import com.ralrevex.kxqd.view.widget.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner: a pager of pages made by an {@link MZHolderCreator}. Once started with auto play on, it
 * moves to the next page every few seconds, from the last back to the first.
 *
 * @param <T> type of the page data
 */
public class MZBannerView<T> extends FrameLayout {

    private static final long DELAYED_TIME = 3000;

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> datas = new ArrayList<>();
    private MZHolderCreator holderCreator;
    private boolean autoPlay = true;
    private boolean playing;

    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            int count = datas.size();
            if (!playing || count < 2) {
                return;
            }
            int next = (viewPager.getCurrentItem() + 1) % count;
            viewPager.setCurrentItem(next, next != 0);
            handler.postDelayed(this, DELAYED_TIME);
        }
    };

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The banner draws no page dots, so there is nothing to show or hide.
     */
    public void setIndicatorVisible(boolean visible) {
    }

    /**
     * Whether {@link #start()} turns the pages by itself.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Shows one page per item of the list, from the first page; the list is copied.
     */
    public void setPages(List<T> datas, MZHolderCreator mzHolderCreator) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        holderCreator = mzHolderCreator;
        viewPager.setAdapter(new BannerPagerAdapter());
    }

    /**
     * Starts turning the pages, if auto play is on and there is more than one page.
     */
    public void start() {
        handler.removeCallbacks(loopRunnable);
        playing = autoPlay && datas.size() > 1;
        if (playing) {
            handler.postDelayed(loopRunnable, DELAYED_TIME);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(loopRunnable);
        playing = false;
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // createView and onBind run back to back, so a creator that hands out one shared
            // holder still binds each page to its own view.
            MZViewHolder<T> holder = holderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, datas.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
