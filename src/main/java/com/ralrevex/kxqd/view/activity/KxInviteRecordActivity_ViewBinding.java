/*
 * Connects KxInviteRecordActivity's bound fields and its click handler to the views of its layout,
 * and undoes that on unbind. Both tab radio buttons route their clicks to the same target.onClick,
 * which switches on view id. Every lookup throws when its id is missing, so the layout must
 * contain both radio buttons, refresh_layout and invite_record_recycler_view.
 */
package com.ralrevex.kxqd.view.activity;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrevex.kxqd.R;

public class KxInviteRecordActivity_ViewBinding implements Unbinder {
    private KxInviteRecordActivity target;

    private View thisMonthRadioView;
    private View historyRecordRadioView;

    public KxInviteRecordActivity_ViewBinding(KxInviteRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public KxInviteRecordActivity_ViewBinding(final KxInviteRecordActivity target, View source) {
        this.target = target;

        // This radio button is both stored in mThisMonthRb and wired to onClick, because initView
        // checks it to select the starting tab.
        View view = Utils.findRequiredView(source, R.id.this_month_radio_button, "field 'mThisMonthRb' and method 'onClick'");
        target.mThisMonthRb = Utils.castView(view, R.id.this_month_radio_button, "field 'mThisMonthRb'", RadioButton.class);
        thisMonthRadioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mInviteRecordRv = Utils.findRequiredViewAsType(source, R.id.invite_record_recycler_view, "field 'mInviteRecordRv'", RecyclerView.class);
        // The history button is looked up only to attach its click listener; the activity keeps no
        // field for it.
        view = Utils.findRequiredView(source, R.id.history_record_radio_button, "method 'onClick'");
        historyRecordRadioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        KxInviteRecordActivity target = this.target;
        // A second unbind throws rather than running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mThisMonthRb = null;
        target.mRefreshLayout = null;
        target.mInviteRecordRv = null;

        // Detaching the listeners and clearing the view fields drops every reference these views
        // held to the activity.
        thisMonthRadioView.setOnClickListener(null);
        thisMonthRadioView = null;
        historyRecordRadioView.setOnClickListener(null);
        historyRecordRadioView = null;
    }
}
