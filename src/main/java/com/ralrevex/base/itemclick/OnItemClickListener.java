package com.ralrevex.base.itemclick;

import android.view.View;

/**
 * Row click callback of the app's RecyclerView adapters.
 */
public interface OnItemClickListener {

    /**
     * @param position adapter position of the clicked row
     * @param view     the view that was clicked
     */
    void onItemClick(int position, View view);
}
