/*
 * Connects KxCouponEnableActivity to its layout with ButterKnife. The constructor looks up the
 * refresh layout and the recycler and stores them in the activity's fields. It also sends clicks
 * on the "use immediately" view to the activity's onClick. unbind reverses this, and it may be
 * called only once.
 */
package com.ralrevex.kxqd.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrevex.kxqd.R;

public class KxCouponEnableActivity_ViewBinding implements Unbinder {
    private KxCouponEnableActivity target;

    private View useImmediatelyView;

    public KxCouponEnableActivity_ViewBinding(KxCouponEnableActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public KxCouponEnableActivity_ViewBinding(final KxCouponEnableActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw if the id is absent or of another type, so a layout
        // lacking these views fails here at bind time.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mCouponRv = Utils.findRequiredViewAsType(source, R.id.coupon_recycler_view, "field 'mCouponRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.use_immediately, "method 'onClick'");
        useImmediatelyView = view;
        // The debouncing listener drops clicks that come in quick succession, so a double tap
        // cannot return the result twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        KxCouponEnableActivity target = this.target;
        // A second unbind call fails instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mCouponRv = null;


        // Detaching the listener drops its reference to the activity.
        useImmediatelyView.setOnClickListener(null);
        useImmediatelyView = null;
    }
}
