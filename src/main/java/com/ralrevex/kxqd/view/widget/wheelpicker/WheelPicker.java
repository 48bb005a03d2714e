/*
 * Keeps one pixel offset, scrollOffset, that drags, flings and snap animations all write and
 * onDraw reads: item i is drawn at the view's centre plus i * itemHeight minus the offset. Every
 * write goes through clamp, so the offset stays between 0 and (size - 1) * itemHeight. Each
 * release of a touch hands the Scroller a target that is a multiple of itemHeight, and
 * computeScroll copies the Scroller's current Y into the offset each frame until it finishes.
 * setData and setSelectedItemPosition stop any running animation before they move the offset.
 */
package com.ralrevex.kxqd.view.widget.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: a vertical list of items that is dragged or flung and always comes to rest with
 * one item in the middle band, the selected one. The selected item is drawn dark, the others grey.
 */
public class WheelPicker extends View {

    /**
     * onMeasure asks for this many rows; at density 2 that is 5 * 80 = 400 px.
     */
    private static final int VISIBLE_ITEM_COUNT = 5;
    private static final int COLOR_SELECTED = 0xFF333333;
    private static final int COLOR_OTHER = 0xFFAAAAAA;
    private static final int COLOR_DIVIDER = 0xFFE5E5E5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final Scroller scroller;
    /**
     * 40 dp rounded to pixels (110 at density 2.75); every conversion between offset and position
     * multiplies or divides by it.
     */
    private final int itemHeight;
    private final int minimumVelocity;
    private final int maximumVelocity;
    /**
     * Obtained on the first event of a gesture and recycled and nulled on up or cancel, so each
     * gesture starts with a fresh tracker.
     */
    private VelocityTracker velocityTracker;
    private List<?> data = new ArrayList<>();
    /**
     * How far the wheel is turned, in pixels: item i is in the middle at i * itemHeight.
     */
    private int scrollOffset;
    /**
     * Each move adds lastTouchY minus the new Y to the offset, so dragging the finger up raises
     * the offset and brings later items into the middle.
     */
    private float lastTouchY;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = Math.round(40 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        dividerPaint.setColor(COLOR_DIVIDER);
        // At least 1 px, so the divider still shows at densities below 1.
        dividerPaint.setStrokeWidth(Math.max(1, density));
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Items to pick from, shown as their text; the wheel keeps its position as far as the new
     * list reaches.
     */
    public void setData(List<?> data) {
        this.data = data != null ? data : new ArrayList<>();
        // Stops an animation whose target may lie past the end of the new list.
        scroller.forceFinished(true);
        // With an offset of 9 * itemHeight and a new 4-item list, the wheel lands on 3 *
        // itemHeight, the last item.
        scrollOffset = clamp(scrollOffset);
        invalidate();
    }

    /**
     * Turns the wheel to the item at this position (clamped to the list) at once.
     *
     * @param animated not read: the wheel always jumps there
     */
    public void setSelectedItemPosition(int position, boolean animated) {
        scroller.forceFinished(true);
        // Negative positions land on the first item, positions past the end on the last.
        scrollOffset = clamp(position * itemHeight);
        invalidate();
    }

    /**
     * @return position of the item in the middle band (the nearest one while the wheel moves)
     */
    public int getCurrentItemPosition() {
        // Rounds to the nearest item: with itemHeight 100, an offset of 149 gives 1 and 150 gives
        // 2.
        return Math.round((float) scrollOffset / itemHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height prefers five rows but resolveSize gives way to an exact or at-most size from the
        // parent.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEM_COUNT, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The two lines lie one item height apart around the centre and mark the selected band.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, dividerPaint);

        int current = getCurrentItemPosition();
        // Items on each side of the current one that can reach the view: height 500, itemHeight
        // 100 gives 500 / 100 / 2 + 1 = 3. With an empty list the loop bound is -1, so nothing is
        // drawn.
        int reach = getHeight() / itemHeight / 2 + 1;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // ascent is negative, so this moves the baseline down until the text is centred on
        // itemCenterY.
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;
        for (int i = Math.max(0, current - reach); i <= Math.min(data.size() - 1, current + reach); i++) {
            // centerY 250, item 3, offset 280, itemHeight 100 gives 250 + 300 - 280 = 270.
            float itemCenterY = centerY + i * itemHeight - scrollOffset;
            textPaint.setColor(i == current ? COLOR_SELECTED : COLOR_OTHER);
            canvas.drawText(String.valueOf(data.get(i)), centerX, itemCenterY + baselineShift, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false with no items leaves the gesture to other views.
        if (data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                // Keeps scrolling parents from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollOffset = clamp(scrollOffset + Math.round(lastTouchY - event.getY()));
                lastTouchY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Pixels per second, capped at the system's maximum fling speed.
                velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                int velocity = Math.round(velocityTracker.getYVelocity());
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minimumVelocity) {
                    // The velocity is negated because a finger moving down must lower the offset;
                    // clamp(Integer.MAX_VALUE) is the last item's offset.
                    scroller.fling(0, scrollOffset, 0, -velocity, 0, 0, 0, clamp(Integer.MAX_VALUE));
                    // Snaps the fling's end to an item: a computed end of 437 with itemHeight 100
                    // becomes round(4.37) * 100 = 400.
                    scroller.setFinalY(clamp(Math.round((float) scroller.getFinalY() / itemHeight) * itemHeight));
                } else {
                    // Too slow to fling: animate to the nearest item instead.
                    int target = clamp(getCurrentItemPosition() * itemHeight);
                    scroller.startScroll(0, scrollOffset, 0, target - scrollOffset);
                }
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrY();
            // The next draw calls computeScroll again, so frames continue until the Scroller
            // reports that it has finished.
            postInvalidateOnAnimation();
        }
    }

    private int clamp(int offset) {
        // max(0, size - 1) keeps the range at [0, 0] for an empty list.
        return Math.max(0, Math.min(offset, Math.max(0, data.size() - 1) * itemHeight));
    }
}
