/*
 * A ViewPager that can ignore swipes in one horizontal direction, or stop paging entirely,
 * according to disableDirection. That value comes from the disable_direction attribute (default
 * NONE) or is set at runtime. For a single blocked direction, dispatchTouchEvent compares each
 * move's X with the last accepted X and swallows moves going the blocked way. For BOTH, touches
 * still reach children, but the pager neither intercepts nor handles them.
 */
package com.ralrevex.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.ralrevex.base.R;

/**
 * Description:    可按方向禁止滑动的ViewPager，禁止的方向由属性disable_direction设置
 */

public class CustomViewPager extends ViewPager {

    /**
     * Holds one of the four constants below; values outside 0–3 behave like NONE.
     */
    private int disableDirection;
    /**
     * X of the last down or accepted move, shared by the two one-direction cases.
     */
    private float beforeX;

    public static final int LEFT_2_RIGHT = 0;
    public static final int RIGHT_2_LEFT = 1;
    public static final int BOTH = 2;
    public static final int NONE = 3;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomViewPager);
        disableDirection = typedArray.getInt(R.styleable.CustomViewPager_disable_direction, NONE);
        typedArray.recycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (disableDirection) {
            case LEFT_2_RIGHT:
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        beforeX = ev.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Example: a down at x=100 followed by a move to x=120 gives -20, a
                        // rightward drag, so the event is consumed without reaching the pager or
                        // its children. A move to x=80 passes and becomes the new reference.
                        if (beforeX - ev.getX() < 0) {
                            return true;
                        } else {
                            beforeX = ev.getX();
                        }
                        break;
                }
                return super.dispatchTouchEvent(ev);

            case RIGHT_2_LEFT:
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        beforeX = ev.getX();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Mirrors the LEFT_2_RIGHT case: a move to a smaller X, which is a
                        // leftward drag, is swallowed.
                        if (ev.getX() - beforeX < 0) {
                            return true;
                        } else {
                            beforeX = ev.getX();
                        }
                        break;
                }
                return super.dispatchTouchEvent(ev);

            case BOTH:
                return super.dispatchTouchEvent(ev);

            case NONE:
                return super.dispatchTouchEvent(ev);

            default:
                return super.dispatchTouchEvent(ev);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (disableDirection == BOTH) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (disableDirection == BOTH) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    public void setDisableDirection(int disableDirection) {
        this.disableDirection = disableDirection;
    }
}
