/*
 * Builds and shows a dialog about a denied permission. Builder stores text, listeners and a
 * request code in an AlertParams object, and show reads them once to inflate the layout, fill the
 * views and open the dialog. Empty texts keep what the layout already shows, except that the
 * negative button is hidden. With no positive listener, the positive button dismisses the dialog
 * and opens this app's system settings page, returning the result to the activity under the stored
 * request code.
 */
package com.ralrevex.kxqd.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.ralrevex.base.dialog.ApplicationDialog;
import com.ralrevex.base.utils.DisplayUtil;
import com.ralrevex.kxqd.R;

/**
 * @dessription：权限设置弹框
 **/
public class PermissionDialog {
    public static class Builder {
        private AlertParams params;
        /**
         * An Activity is needed rather than a plain Context, because the default positive action
         * calls startActivityForResult on it.
         */
        public Builder(Activity activity) {
            params = new AlertParams(activity);
        }

        public Builder setRequestCode(int requestCode) {
            // Without this call the request code stays 0, the int default.
            params.requestCode = requestCode;
            return this;
        }

        public Builder setContent(@StringRes int content) {
            // Resource ids are turned into text at once through the activity's resources, and the
            // String overload stores it.
            return setContent(params.context.getResources().getString(content));
        }

        public Builder setContent(String content) {
            params.contentStr = content;
            return this;
        }

        public Builder setPositiveButton(@StringRes int text) {
            return setPositiveButton(params.context.getResources().getString(text));
        }

        public Builder setPositiveButton(String text) {
            // Passing null clears any earlier listener, so show falls back to the settings action.
            return setPositiveButton(text, null);
        }

        public Builder setPositiveButton(int text, View.OnClickListener listener) {
            return setPositiveButton(params.context.getResources().getString(text), listener);
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            params.positiveStr = text;
            params.positiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, View.OnClickListener listener) {
            return setNegativeButton(params.context.getResources().getString(text), listener);
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            params.negativeStr = text;
            params.negativeButtonListener = listener;
            return this;
        }

        public ApplicationDialog show() {
            View permissionView = LayoutInflater.from(params.context).inflate(R.layout.kx_dialog_view_request_permission, null);
            TextView contentTextView = permissionView.findViewById(R.id.content);
            TextView negativeButton = permissionView.findViewById(R.id.cancel_button);
            TextView positiveButton = permissionView.findViewById(R.id.confirm_button);
            //content
            if (!TextUtils.isEmpty(params.contentStr)) {
                contentTextView.setText(params.contentStr);
            }
            //positive
            if (!TextUtils.isEmpty(params.positiveStr)) {
                positiveButton.setText(params.positiveStr);
            }
            //negative
            if (!TextUtils.isEmpty(params.negativeStr)) {
                negativeButton.setText(params.negativeStr);
                negativeButton.setVisibility(View.VISIBLE);
            } else {
                negativeButton.setVisibility(View.GONE);
            }

            //negative listener
            if (params.negativeButtonListener == null) {
                params.negativeButtonListener = view -> params.dialog.dismiss();
            }
            negativeButton.setOnClickListener(params.negativeButtonListener);

            //positive listener
            if (params.positiveButtonListener == null) {
                params.positiveButtonListener = view -> {
                    // params.dialog is read at click time, after show has assigned it below, so
                    // the lambda dismisses the dialog it belongs to.
                    if (params.dialog != null && params.dialog.isShowing()) {
                        params.dialog.dismiss();
                    }

                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", params.context.getPackageName(), null);
                    intent.setData(uri);
                    params.context.startActivityForResult(intent, params.requestCode);
                };
            }
            positiveButton.setOnClickListener(params.positiveButtonListener);

            params.dialog = new ApplicationDialog.Builder(params.context, R.style.DeniedPermissionTipDialog)
                    .setContentView(permissionView)
                    .setWidthAndHeight((int) DisplayUtil.dp2px(260), ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setCancelAble(false)
                    .setOnDismissListener(params.onDismissListener)
                    .show();
            return params.dialog;
        }

        public static class AlertParams {
            public Activity context;
            public int requestCode;
            public DialogInterface.OnDismissListener onDismissListener;
            /**
             * Holds the dialog from the latest show; the default positive action reads it to
             * dismiss itself.
             */
            private ApplicationDialog dialog;
            private String positiveStr;
            private String negativeStr;
            private String contentStr;
            private View.OnClickListener positiveButtonListener;
            private View.OnClickListener negativeButtonListener;

            public AlertParams(Activity context) {
                this.context = context;
            }
        }
    }
}
