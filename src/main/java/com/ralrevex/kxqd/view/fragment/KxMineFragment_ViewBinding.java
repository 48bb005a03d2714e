/*
 * Connects KxMineFragment's view fields and click handling to a view hierarchy, and undoes that
 * link on request. The constructor looks up each required view in source and stores twelve of them
 * into the fragment's fields. It also gives eleven clickable views a debounced listener forwarding
 * to the fragment's single onClick. The clickable views are kept in this object's own fields
 * because unbind needs them to remove those listeners after it clears the fragment's fields.
 * Construct once per inflated layout and call unbind exactly once when the views go away, since a
 * second call throws.
 */
package com.ralrevex.kxqd.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrevex.base.widget.CustomSwipeRefreshLayout;
import com.ralrevex.kxqd.R;

public class KxMineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that null to detect a
   * repeated call.
   */
  private KxMineFragment target;

  /**
   * Each of these view fields holds one click target so unbind can detach its listener; nothing
   * else in this class reads them.
   */
  private View view7f090073;

  private View view7f0900f5;

  private View view7f0900ba;

  private View view7f09025c;

  private View view7f0900a8;

  private View view7f0900a3;

  private View view7f090208;

  private View view7f0901d4;

  private View view7f090121;

  private View view7f090078;

  private View view7f0a01c0;

  /**
   * Every id below must exist in source, or the lookup throws. Lookups run in order, so a missing
   * view stops binding partway and leaves the earlier fields set.
   */
  public KxMineFragment_ViewBinding(final KxMineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class, and fails if refresh_layout is not a
    // CustomSwipeRefreshLayout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSwipeRefreshLayout.class);
    // The avatar is the one view that is both a field and a click target. It is fetched untyped
    // first, then cast for the field, while the plain reference is kept for the listener.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'mAvatarIv' and method 'onClick'");
    target.mAvatarIv = Utils.castView(view, R.id.avatar, "field 'mAvatarIv'", ImageView.class);
    view7f090073 = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the previous one has been
    // handled, so a quick double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view itself, so the fragment's one onClick serves all
        // eleven views and must tell them apart from v alone.
        target.onClick(v);
      }
    });
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTv'", TextView.class);
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalanceTv'", TextView.class);
    target.mVerifyStatusIv = Utils.findRequiredViewAsType(source, R.id.verify_status, "field 'mVerifyStatusIv'", ImageView.class);
    target.mCouponNumberTv = Utils.findRequiredViewAsType(source, R.id.coupon_number, "field 'mCouponNumberTv'", TextView.class);
    target.mOrderTotalTv = Utils.findRequiredViewAsType(source, R.id.order_total, "field 'mOrderTotalTv'", TextView.class);
    target.mConsumeTotalTv = Utils.findRequiredViewAsType(source, R.id.consume_total, "field 'mConsumeTotalTv'", TextView.class);
    target.mCreditScoreTv = Utils.findRequiredViewAsType(source, R.id.credit_score, "field 'mCreditScoreTv'", TextView.class);
    target.mCouponUseNumberTv = Utils.findRequiredViewAsType(source, R.id.coupon_use_number, "field 'mCouponUseNumberTv'", TextView.class);
    target.mCouponNoUseNumberTv = Utils.findRequiredViewAsType(source, R.id.coupon_no_use_number, "field 'mCouponNoUseNumberTv'", TextView.class);
    target.mCouponExpireNumberTv = Utils.findRequiredViewAsType(source, R.id.coupon_expire_number, "field 'mCouponExpireNumberTv'", TextView.class);
    // go_verify and the views after it are bound for clicks only; the fragment gets no field for
    // them, so only this object holds them.
    view = Utils.findRequiredView(source, R.id.go_verify, "method 'onClick'");
    view7f0900f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_view, "method 'onClick'");
    view7f0900ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.transition_record, "method 'onClick'");
    view7f09025c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.consulting_service, "method 'onClick'");
    view7f0900a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_problem, "method 'onClick'");
    view7f0900a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings, "method 'onClick'");
    view7f090208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge, "method 'onClick'");
    view7f0901d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_view, "method 'onClick'");
    view7f090121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.baodian, "method 'onClick'");
    view7f090078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_record, "method 'onClick'");
    view7f0a01c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must be called at most once; a second call finds target null and throws.
   */
  @Override
  public void unbind() {
    KxMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before any other step so that the guard above catches every later call.
    this.target = null;

    // Nulling the fragment's fields lets the old views be collected while the fragment lives on;
    // fragment code that reads them after unbind will see null.
    target.mRefreshLayout = null;
    target.mAvatarIv = null;
    target.mNameTv = null;
    target.mBalanceTv = null;
    target.mVerifyStatusIv = null;
    target.mCouponNumberTv = null;
    target.mOrderTotalTv = null;
    target.mConsumeTotalTv = null;
    target.mCreditScoreTv = null;
    target.mCouponUseNumberTv = null;
    target.mCouponNoUseNumberTv = null;
    target.mCouponExpireNumberTv = null;

    // Each anonymous listener holds the fragment through the captured target, so removing it stops
    // the views from keeping the fragment reachable; the field is then nulled so this object drops
    // the view too.
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f0900f5.setOnClickListener(null);
    view7f0900f5 = null;
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
    view7f09025c.setOnClickListener(null);
    view7f09025c = null;
    view7f0900a8.setOnClickListener(null);
    view7f0900a8 = null;
    view7f0900a3.setOnClickListener(null);
    view7f0900a3 = null;
    view7f090208.setOnClickListener(null);
    view7f090208 = null;
    view7f0901d4.setOnClickListener(null);
    view7f0901d4 = null;
    view7f090121.setOnClickListener(null);
    view7f090121 = null;
    view7f090078.setOnClickListener(null);
    view7f090078 = null;
    view7f0a01c0.setOnClickListener(null);
    view7f0a01c0 = null;
  }
}
