/*
 * Keeps one app-wide loading dialog in static fields; build shows it and dismiss closes it.
 */
package com.ralrevex.kxqd.view.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrevex.base.dialog.ApplicationDialog;
import com.ralrevex.kxqd.R;

public class LoadingDialog {

    private static ApplicationDialog requestDialog;
    private static Activity mActivity;

    public static void build(Activity activity) {
        // A dialog of a destroyed activity went with its window: it is not counted as showing.
        if (mActivity != null && mActivity.isDestroyed()) {
            requestDialog = null;
        }
        mActivity = activity;
        // Returns early when a dialog is already showing, so repeated calls do not stack dialogs.
        // mActivity is updated first, so dismiss checks whichever activity called build last.
        if (requestDialog != null && requestDialog.isShowing()) {
            return;
        }
        View loadView = LayoutInflater.from(activity).inflate(R.layout.kx_dialog_view_loading, null);
        requestDialog = new ApplicationDialog.Builder(activity, R.style.LoadingDialogStyle)
                .setContentView(loadView)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(false)
                .show();
    }

    public static void dismiss() {
        // Dismissal is skipped once that activity is destroyed, as its window is gone; a finishing
        // activity still has it.
        if (mActivity != null && !mActivity.isDestroyed()) {
            if (requestDialog != null && requestDialog.isShowing()) {
                requestDialog.dismiss();
            }
        }
    }
}
