package com.ralrevex.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * The app's dialog: a caller-made content view in a window of a given theme, size and place.
 * Built and shown with {@link Builder}.
 */
public class ApplicationDialog extends Dialog {

    private ApplicationDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private final Context context;
        private final int themeResId;
        private View contentView;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean cancelable = true;
        private boolean fromBottom;
        private DialogInterface.OnDismissListener onDismissListener;

        /**
         * @param context    the activity the dialog belongs to
         * @param themeResId dialog theme (window background, dim, animations)
         */
        public Builder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * Window size in pixels, or MATCH_PARENT / WRAP_CONTENT.
         */
        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Whether back and a touch outside the window close the dialog.
         */
        public Builder setCancelAble(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Whether the window sits at the bottom of the screen instead of its centre.
         */
        public Builder fromBottom(boolean fromBottom) {
            this.fromBottom = fromBottom;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        /**
         * Builds the dialog and shows it.
         */
        public ApplicationDialog show() {
            ApplicationDialog dialog = new ApplicationDialog(context, themeResId);
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setOnDismissListener(onDismissListener);
            Window window = dialog.getWindow();
            window.setLayout(width, height);
            window.setGravity(fromBottom ? Gravity.BOTTOM : Gravity.CENTER);
            dialog.show();
            return dialog;
        }
    }
}
