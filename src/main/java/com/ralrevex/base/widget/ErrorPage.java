/*
 * Swaps a container's content for an inflated error view and can later restore it. Builder
 * collects settings in a Param, and with() must come first because it inflates the layout and
 * finds the title, icon and click views. showError builds the ErrorPage, whose constructor
 * immediately applies the settings to the content ViewGroup. resetPage undoes that on the same
 * container.
 */
package com.ralrevex.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrevex.base.R;

/**
 * Description:    错误页面提示
 */

public class ErrorPage {
    private Builder.Param params;

    private ErrorPage(Builder.Param param) {
        this.params = param;
        apply();
    }

    private void apply() {
        // Hides each existing child instead of removing it, so resetPage can bring it back.
        for (int i = 0; i < params.content.getChildCount(); i++) {
            params.content.getChildAt(i).setVisibility(View.GONE);
        }
        // The layout was inflated with a null parent, so its XML layout params are lost. Full-size
        // params are set here so the error view fills the content.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.errorPage.setLayoutParams(layoutParams);
        params.content.addView(params.errorPage);
        if (!TextUtils.isEmpty(params.errorTitle))
            params.titleText.setText(params.errorTitle);
        // A value of 0 counts as "no color", so a fully transparent color whose value is 0 cannot
        // be applied this way.
        if (params.errorTitleColor != 0)
            params.titleText.setTextColor(params.errorTitleColor);
        // Resource id 0 means no icon, so the icon view is hidden rather than keeping the layout's
        // default.
        if (params.errorIconRes != 0) {
            params.errorIcon.setVisibility(View.VISIBLE);
            params.errorIcon.setBackgroundResource(params.errorIconRes);
        } else {
            params.errorIcon.setVisibility(View.GONE);
        }
        params.errorView.setOnClickListener(params.listener);
    }

    /**
     * Every child ends up VISIBLE, including any that were hidden before the error page was shown.
     */
    public void resetPage() {
        for (int i = 0; i < params.content.getChildCount(); i++) {
            params.content.getChildAt(i).setVisibility(View.VISIBLE);
        }
        params.content.removeView(params.errorPage);
    }

    public static class Builder {

        /**
         * An inner class, so each instance belongs to a Builder. Its private fields are still
         * reachable from ErrorPage because both sit in the same top-level class.
         */
        public class Param {
            private Context context;
            private String errorTitle;
            private int errorTitleColor;
            private int errorIconRes;
            private View.OnClickListener listener;
            private ViewGroup content;
            private View errorPage;
            private View errorView;
            private ImageView errorIcon;
            private TextView titleText;
        }

        private Param param;

        public Builder() {
            param = new Param();
        }

        public Builder with(Context context) {
            param.context = context;
            param.errorPage = LayoutInflater.from(context).inflate(R.layout.view_error_page, null);
            param.errorView = param.errorPage.findViewById(R.id.error_view);
            param.errorIcon = param.errorPage.findViewById(R.id.error_icon);
            param.titleText = param.errorPage.findViewById(R.id.title_text);
            return this;
        }

        public Builder setContent(ViewGroup content) {
            param.content = content;
            return this;
        }

        public Builder setText(int text) {
            // A string resource id can only be resolved after with() has stored the Context.
            if (null == param.context)
                throw new NullPointerException("Please call #with() method first!!!");
            return setText(param.context.getResources().getString(text));
        }

        public Builder setText(String text) {
            param.errorTitle = text;
            return this;
        }

        public Builder setTextColor(int color) {
            param.errorTitleColor = color;
            return this;
        }

        public Builder setErrorIcon(int res) {
            param.errorIconRes = res;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener listener) {
            param.listener = listener;
            return this;
        }

        public ErrorPage showError() {
            return new ErrorPage(param);
        }
    }
}
