package com.ralrevex.kxqd.view.widget.mzbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Makes and fills the view of one banner page. The banner calls createView and then onBind for
 * each page it shows.
 *
 * @param <T> type of the page data
 */
public interface MZViewHolder<T> {

    /**
     * @return a new view for one page
     */
    View createView(Context context);

    /**
     * Fills the view last made by createView.
     *
     * @param position page index in the banner's list
     * @param data     the page's item of that list
     */
    void onBind(Context context, int position, T data);
}
