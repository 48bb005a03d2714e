/*
 * Binds a KxCouponActivity to its layout with ButterKnife. The constructor fills the refresh
 * layout, the coupon list and the three tab labels and underline views, then routes clicks on the
 * left, middle and right tab containers to the activity's onClick. The three clickable views are
 * held here only so that unbind can remove their listeners. Unbind nulls every bound field and
 * throws IllegalStateException if called again.
 */
package com.ralrevex.kxqd.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrevex.kxqd.R;

public class KxCouponActivity_ViewBinding implements Unbinder {
  private KxCouponActivity target;

  private View view7f090139;
  private View view7f090164;
  private View view7f0901e6;

  public KxCouponActivity_ViewBinding(KxCouponActivity target) {
    // Searches the whole window's decor view for each id.
    this(target, target.getWindow().getDecorView());
  }

  public KxCouponActivity_ViewBinding(final KxCouponActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing or its view has another type, so a
    // layout mismatch fails at bind time.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mCouponRv = Utils.findRequiredViewAsType(source, R.id.coupon_recycler_view, "field 'mCouponRv'", RecyclerView.class);
    target.mRightTextTv = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'mRightTextTv'", TextView.class);
    // The underline views are bound as plain View, so any view type is accepted for them.
    target.mRightTabV = Utils.findRequiredView(source, R.id.right_tab, "field 'mRightTabV'");
    target.mMiddleTextTv = Utils.findRequiredViewAsType(source, R.id.middle_text, "field 'mMiddleTextTv'", TextView.class);
    target.mMiddleTabV = Utils.findRequiredView(source, R.id.middle_tab, "field 'mMiddleTabV'");
    target.mLeftTextTv = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'mLeftTextTv'", TextView.class);
    target.mLeftTabV = Utils.findRequiredView(source, R.id.left_tab, "field 'mLeftTabV'");
    // The tab containers get only click handlers; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.left_view, "method 'onClick'");
    view7f090139 = view;
    // The debouncing listener ignores a click that arrives before the previous click's reset has
    // run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.middle_view, "method 'onClick'");
    view7f090164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_view, "method 'onClick'");
    view7f0901e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KxCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mCouponRv = null;
    target.mRightTextTv = null;
    target.mRightTabV = null;
    target.mMiddleTextTv = null;
    target.mMiddleTabV = null;
    target.mLeftTextTv = null;
    target.mLeftTabV = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity through the
    // captured target.
    view7f090139.setOnClickListener(null);
    view7f090139 = null;
    view7f090164.setOnClickListener(null);
    view7f090164 = null;
    view7f0901e6.setOnClickListener(null);
    view7f0901e6 = null;
  }
}
