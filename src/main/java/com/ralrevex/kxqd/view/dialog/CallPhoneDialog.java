/*
 * Shows a dialog with a phone number and Cancel and Call buttons; Call opens the dialer with that
 * number. The dialog is kept in a static field so that the button listeners, created before the
 * dialog exists, can dismiss it when clicked.
 */
package com.ralrevex.kxqd.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrevex.base.dialog.ApplicationDialog;
import com.ralrevex.base.utils.DisplayUtil;
import com.ralrevex.kxqd.R;

/**
 * @description：拨打电话dialog
 */
public class CallPhoneDialog {

    private static ApplicationDialog mCallCustomerDialog;

    public static void buildCallPhoneDialog(final Context context, String telephone) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.kx_dialog_view_no_title_tip, null);
        TextView tipTextView = dialogView.findViewById(R.id.tip_text);
        TextView cancelView = dialogView.findViewById(R.id.ignore);
        TextView callView = dialogView.findViewById(R.id.confirm);

        tipTextView.setText(telephone);
        tipTextView.setTextSize(18f);
        cancelView.setText("取消");
        callView.setText("呼叫");

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listeners read the static field at click time, when it already holds the
                // shown dialog. Building another dialog replaces the field, so it always refers to
                // the latest one.
                if (mCallCustomerDialog != null && mCallCustomerDialog.isShowing()) {
                    mCallCustomerDialog.dismiss();
                }
            }
        });


        callView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallCustomerDialog != null && mCallCustomerDialog.isShowing()) {
                    mCallCustomerDialog.dismiss();
                }
                // The dialog is dismissed before dialling, so it is not still open when the user
                // returns.
                goCall(context, telephone);
            }
        });

        mCallCustomerDialog = new ApplicationDialog.Builder(context, R.style.UnbundledAccountTipDialog)
                .setContentView(dialogView)
                .setWidthAndHeight((int) DisplayUtil.dp2px(260), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(false)
                .show();
    }

    public static void goCall(Context context, String telephone) {
        // ACTION_DIAL only fills the number into the dialer and the user still places the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + telephone));
        // NEW_TASK allows the start from a context that is not an activity, which Android
        // otherwise refuses.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
