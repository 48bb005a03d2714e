/*
 * Signs the user out and shows a dialog whose only button leads to the login screen. The dialog is
 * kept in a static field so that the click listener, created before the dialog, can dismiss it.
 */
package com.ralrevex.kxqd.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrevex.base.dialog.ApplicationDialog;
import com.ralrevex.base.utils.ActivityController;
import com.ralrevex.base.utils.DisplayUtil;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.utils.KxUserUtil;
import com.ralrevex.kxqd.view.activity.KxLoginActivity;

public class LogoutDialog {
    //账号注销弹框
    private static ApplicationDialog forceSignOutDialog;

    /**
     * 账号注销弹框
     *
     * @param context
     */
    public static void buildForceSignOutDialog(final Context context) {
        // KxUserUtil.userSignOut runs as soon as the dialog is built, before the user taps
        // anything, so the sign-out holds even if the button is never pressed.
        KxUserUtil.userSignOut();
        View mAccountLogouDialog = LayoutInflater.from(context).inflate(R.layout.kx_dialog_view_force_sign_out, null);
        View mConfirm = mAccountLogouDialog.findViewById(R.id.confirm);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forceSignOutDialog != null && forceSignOutDialog.isShowing()) {
                    forceSignOutDialog.dismiss();
                }
                // The login screen is started from the given context before
                // ActivityController.finishAll runs. The new screen is launched first, and only
                // then are the tracked activities closed.
                Intent intent = new Intent(context, KxLoginActivity.class);
                context.startActivity(intent);
                ActivityController.finishAll();
            }
        });

        forceSignOutDialog = new ApplicationDialog.Builder(context, R.style.UnbundledAccountTipDialog)
                .setContentView(mAccountLogouDialog)
                .setWidthAndHeight((int) DisplayUtil.dp2px(260), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(false)
                .show();
    }
}
