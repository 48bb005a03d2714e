package com.ralrevex.kxqd.view.widget.navigation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Title bar at the top of an activity: a back button on the left, the title in the middle and an
 * optional text menu on the right; optionally a strip behind the status bar above it and a shadow
 * below it. {@link Builder#builder()} puts it above the activity's content view, so it is built
 * after setContentView.
 */
public class NavigationBar extends LinearLayout {

    private static final int COLOR_TEXT = 0xFF333333;

    private NavigationBar(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public static class Builder {

        private final Activity activity;
        private String title;
        private int titleTextColor = COLOR_TEXT;
        private int navigationIcon;
        private View.OnClickListener navigationClickListener;
        private CharSequence menuText;
        private int menuTextColor = COLOR_TEXT;
        private View.OnClickListener menuClickListener;
        private int toolbarBack;
        private int statusBarBack;
        private boolean statusBarShown;
        private int statusBarColor;
        private int bottomShadowHeight;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(int titleResId) {
            return setTitle(activity.getString(titleResId));
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleTextColor(int color) {
            titleTextColor = color;
            return this;
        }

        /**
         * Icon of the back button; a grey arrow by default.
         */
        public Builder setNavigationIcon(int drawableResId) {
            navigationIcon = drawableResId;
            return this;
        }

        /**
         * What the back button does; by default it finishes the activity.
         */
        public Builder setNavigationClickListener(View.OnClickListener listener) {
            navigationClickListener = listener;
            return this;
        }

        /**
         * Text of the menu on the right; without it there is no menu.
         */
        public Builder setMenuText(int textResId) {
            menuText = activity.getString(textResId);
            return this;
        }

        public Builder setMenuTextColor(int color) {
            menuTextColor = color;
            return this;
        }

        public Builder setMenuClickListener(View.OnClickListener listener) {
            menuClickListener = listener;
            return this;
        }

        /**
         * Background of the bar; white by default.
         */
        public Builder setToolbarBack(int drawableResId) {
            toolbarBack = drawableResId;
            return this;
        }

        /**
         * Background of the status bar strip that {@link #showStatusBar(int)} adds.
         */
        public Builder setStatusBarBack(int drawableResId) {
            statusBarBack = drawableResId;
            return this;
        }

        /**
         * Lays the activity out behind the status bar, paints the status bar in this colour and
         * puts a strip of the status bar's height above the bar, so the bar's look reaches the top
         * of the screen.
         */
        public Builder showStatusBar(int color) {
            statusBarShown = true;
            statusBarColor = color;
            return this;
        }

        /**
         * A shadow of this height in dp under the bar.
         */
        public Builder showBottomShadow(int height) {
            bottomShadowHeight = height;
            return this;
        }

        /**
         * Makes the bar and puts it above the activity's content view.
         */
        public NavigationBar builder() {
            NavigationBar bar = new NavigationBar(activity);
            float density = activity.getResources().getDisplayMetrics().density;

            if (statusBarShown) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(statusBarColor);
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

                View statusBarView = new View(activity);
                if (statusBarBack != 0) {
                    statusBarView.setBackgroundResource(statusBarBack);
                } else {
                    statusBarView.setBackgroundColor(statusBarColor);
                }
                int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                int height = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : Math.round(24 * density);
                bar.addView(statusBarView, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            }

            FrameLayout toolbar = new FrameLayout(activity);
            if (toolbarBack != 0) {
                toolbar.setBackgroundResource(toolbarBack);
            } else {
                toolbar.setBackgroundColor(Color.WHITE);
            }
            int toolbarHeight = Math.round(48 * density);
            bar.addView(toolbar, new LayoutParams(LayoutParams.MATCH_PARENT, toolbarHeight));

            ImageView navigationView = new ImageView(activity);
            Drawable icon = AppCompatResources.getDrawable(activity, navigationIcon != 0
                    ? navigationIcon : androidx.appcompat.R.drawable.abc_ic_ab_back_material);
            navigationView.setImageDrawable(icon);
            navigationView.setScaleType(ImageView.ScaleType.CENTER);
            navigationView.setContentDescription("返回");
            navigationView.setOnClickListener(navigationClickListener != null ? navigationClickListener
                    : new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.finish();
                        }
                    });
            toolbar.addView(navigationView, new FrameLayout.LayoutParams(toolbarHeight, toolbarHeight,
                    Gravity.START | Gravity.CENTER_VERTICAL));

            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setTextColor(titleTextColor);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setSingleLine(true);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            // Kept clear of the back button and the menu on both sides, so it stays centred.
            titleParams.leftMargin = titleParams.rightMargin = Math.round(90 * density);
            toolbar.addView(titleView, titleParams);

            if (!TextUtils.isEmpty(menuText)) {
                TextView menuView = new TextView(activity);
                menuView.setText(menuText);
                menuView.setTextColor(menuTextColor);
                menuView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                menuView.setGravity(Gravity.CENTER);
                int padding = Math.round(15 * density);
                menuView.setPadding(padding, 0, padding, 0);
                menuView.setOnClickListener(menuClickListener);
                toolbar.addView(menuView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
            }

            if (bottomShadowHeight > 0) {
                View shadowView = new View(activity);
                shadowView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{0x33000000, 0x00000000}));
                bar.addView(shadowView, new LayoutParams(LayoutParams.MATCH_PARENT,
                        Math.round(bottomShadowHeight * density)));
            }

            // The content view moves below the bar in a new vertical column.
            ViewGroup content = activity.findViewById(android.R.id.content);
            View page = content.getChildAt(0);
            LinearLayout column = new LinearLayout(activity);
            column.setOrientation(VERTICAL);
            column.addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (page != null) {
                content.removeView(page);
                column.addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            }
            content.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return bar;
        }
    }
}
