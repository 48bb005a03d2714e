package com.ralrevex.kxqd.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * On/off toggle: a rounded track with a round knob, the track in the theme's primary colour and
 * the knob on the right when opened, a grey track with the knob on the left when closed. A click
 * flips the state before the click listener runs, so the listener reads the new state.
 */
public class SwitchView extends View {

    private static final int COLOR_TRACK_CLOSED = 0xFFDDDDDD;
    private static final int COLOR_KNOB = 0xFFFFFFFF;
    private static final int COLOR_KNOB_BORDER = 0xFFC8C8C8;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private final int openedColor;
    private boolean opened;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedValue value = new TypedValue();
        openedColor = context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true)
                ? value.data : 0xFF1E6FE0;
        setClickable(true);
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * Sets the state without calling the click listener.
     */
    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    @Override
    public boolean performClick() {
        setOpened(!opened);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(50 * density), widthMeasureSpec),
                resolveSize(Math.round(30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = getResources().getDisplayMetrics().density * 2;
        track.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        float radius = track.height() / 2;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(opened ? openedColor : COLOR_TRACK_CLOSED);
        canvas.drawRoundRect(track, radius, radius, paint);

        float knobRadius = radius - inset;
        float cx = opened ? track.right - radius : track.left + radius;
        paint.setColor(COLOR_KNOB);
        canvas.drawCircle(cx, track.centerY(), knobRadius, paint);
        if (!opened) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(inset / 2);
            paint.setColor(COLOR_KNOB_BORDER);
            canvas.drawCircle(cx, track.centerY(), knobRadius, paint);
        }
    }
}
