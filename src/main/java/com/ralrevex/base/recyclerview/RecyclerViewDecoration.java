package com.ralrevex.base.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider of a RecyclerView: a solid band of one colour and thickness between the items, and
 * optionally before the first and after the last item. Built with {@link Builder}.
 */
public class RecyclerViewDecoration extends RecyclerView.ItemDecoration {

    private final int thickness;
    private final boolean firstLineVisible;
    private final boolean lastLineVisible;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private RecyclerViewDecoration(Builder builder) {
        thickness = builder.thickness;
        firstLineVisible = builder.firstLineVisible;
        lastLineVisible = builder.lastLineVisible;
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int before = position == 0 && firstLineVisible ? thickness : 0;
        int after = position < state.getItemCount() - 1 || lastLineVisible ? thickness : 0;
        outRect.set(0, before, 0, after);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (paint.getColor() == Color.TRANSPARENT) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The offsets given above, read back in the child's current (possibly animated) place.
            int left = layoutManager.getDecoratedLeft(child) + Math.round(child.getTranslationX());
            int top = layoutManager.getDecoratedTop(child) + Math.round(child.getTranslationY());
            int right = layoutManager.getDecoratedRight(child) + Math.round(child.getTranslationX());
            int bottom = layoutManager.getDecoratedBottom(child) + Math.round(child.getTranslationY());
            int childTop = top + layoutManager.getTopDecorationHeight(child);
            int childBottom = bottom - layoutManager.getBottomDecorationHeight(child);
            c.drawRect(left, top, right, childTop, paint);
            c.drawRect(left, childBottom, right, bottom, paint);
        }
    }

    public static class Builder {

        private int color = 0xFFE5E5E5;
        private int thickness = 1;
        private boolean firstLineVisible;
        private boolean lastLineVisible;

        public Builder(Context context) {
        }

        /**
         * @param mode 0, the one mode there is: a vertical list with horizontal bands
         */
        public Builder mode(int mode) {
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        /**
         * @param thickness band thickness in pixels
         */
        public Builder thickness(int thickness) {
            this.thickness = thickness;
            return this;
        }

        /**
         * Whether a band is also drawn before the first item.
         */
        public Builder firstLineVisible(boolean firstLineVisible) {
            this.firstLineVisible = firstLineVisible;
            return this;
        }

        /**
         * Whether a band is also drawn after the last item.
         */
        public Builder lastLineVisible(boolean lastLineVisible) {
            this.lastLineVisible = lastLineVisible;
            return this;
        }

        public RecyclerViewDecoration create() {
            return new RecyclerViewDecoration(this);
        }
    }
}
