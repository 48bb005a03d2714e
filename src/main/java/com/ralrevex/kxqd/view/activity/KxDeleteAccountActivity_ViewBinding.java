/*
 * Connects KxDeleteAccountActivity's bound fields and its click handler to the views of its
 * layout, and undoes that on unbind. Every lookup throws when its id is missing, so the layout
 * must contain web_view, agreement_checkbox and confirm.
 */
package com.ralrevex.kxqd.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrevex.kxqd.R;

public class KxDeleteAccountActivity_ViewBinding implements Unbinder {
    private KxDeleteAccountActivity target;

    private View agreementCheckboxView;
    private View confirmView;

    public KxDeleteAccountActivity_ViewBinding(KxDeleteAccountActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public KxDeleteAccountActivity_ViewBinding(final KxDeleteAccountActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        View view = Utils.findRequiredView(source, R.id.agreement_checkbox, "field 'mAgreementCheckboxIv' and method 'onClick'");
        target.mAgreementCheckboxIv = Utils.castView(view, R.id.agreement_checkbox, "field 'mAgreementCheckboxIv'", ImageView.class);
        agreementCheckboxView = view;
        // Both clickable views forward to the same target.onClick, which tells them apart by view
        // id; the debouncing listener drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirmTv' and method 'onClick'");
        target.mConfirmTv = Utils.castView(view, R.id.confirm, "field 'mConfirmTv'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        KxDeleteAccountActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mAgreementCheckboxIv = null;
        target.mConfirmTv = null;

        // The listeners are removed and the view references dropped so they no longer hold the
        // activity.
        agreementCheckboxView.setOnClickListener(null);
        agreementCheckboxView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
