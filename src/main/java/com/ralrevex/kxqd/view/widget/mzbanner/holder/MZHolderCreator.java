package com.ralrevex.kxqd.view.widget.mzbanner.holder;

/**
 * Hands the banner a view holder for each page it shows.
 */
public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}
