package com.ralrevex.kxqd.view.widget.bottomNavi;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom bar of the main screen with four tabs, numbered 1 to 4: 首页, 派单, 客户, 我的. A tap
 * asks the listener to show the page; the tab becomes the checked one only if the listener says
 * it did. The checked tab shows its dot and label in the theme's primary colour, the others grey.
 */
public class BottomNavigationBar extends LinearLayout {

    private static final String[] TAB_TITLES = {"首页", "派单", "客户", "我的"};
    private static final int COLOR_UNCHECKED = 0xFF999999;

    private final TextView[] tabs = new TextView[TAB_TITLES.length];
    private final int checkedColor;
    private OnBottomNavigationClickListener onBottomNavigationClickListener;

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedValue value = new TypedValue();
        checkedColor = context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true)
                ? value.data : 0xFF1E6FE0;

        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < tabs.length; i++) {
            final int index = i + 1;
            TextView tab = new TextView(context);
            tab.setText(TAB_TITLES[i]);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tab.setGravity(Gravity.CENTER);
            tab.setCompoundDrawablePadding(Math.round(3 * density));
            tab.setOnClickListener(v -> {
                if (onBottomNavigationClickListener != null
                        && onBottomNavigationClickListener.onNavigationClick(index)) {
                    setChecked(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabs[i] = tab;
        }
        setChecked(0);
    }

    /**
     * Marks the tab with this number (1 to 4) as checked without calling the listener; any other
     * number leaves none checked.
     */
    public void setChecked(int index) {
        int size = Math.round(20 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabs.length; i++) {
            int color = i + 1 == index ? checkedColor : COLOR_UNCHECKED;
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(color);
            dot.setSize(size, size);
            tabs[i].setCompoundDrawablesWithIntrinsicBounds(null, dot, null, null);
            tabs[i].setTextColor(color);
            tabs[i].setSelected(i + 1 == index);
        }
    }

    public void setOnBottomNavigationClickListener(OnBottomNavigationClickListener listener) {
        this.onBottomNavigationClickListener = listener;
    }

    public interface OnBottomNavigationClickListener {

        /**
         * @param index number of the tapped tab, 1 to 4
         * @return whether the page was shown, so the tab becomes the checked one
         */
        boolean onNavigationClick(int index);
    }
}
