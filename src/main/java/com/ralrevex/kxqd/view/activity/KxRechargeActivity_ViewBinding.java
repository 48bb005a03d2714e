/*
 * Connects KxRechargeActivity's annotated fields and its onClick handler to the layout. Each
 * required view is looked up under source, stored on the target, and given a click listener that
 * forwards to target.onClick. unbind reverses all of this and may run only once.
 */
package com.ralrevex.kxqd.view.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrevex.kxqd.R;

public class KxRechargeActivity_ViewBinding implements Unbinder {
  private KxRechargeActivity target;

  /**
   * Views that carry listeners are kept so that unbind can detach them.
   */
  private View view2131296353;

  private View view2131296924;

  private View view2131296537;

  public KxRechargeActivity_ViewBinding(KxRechargeActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public KxRechargeActivity_ViewBinding(final KxRechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has another type, so a
    // layout change fails here rather than later.
    target.mRechargeAmountGv = Utils.findRequiredViewAsType(source, R.id.payment_amount_grid_view, "field 'mRechargeAmountGv'", GridView.class);
    target.mAlipayCheckboxIv = Utils.findRequiredViewAsType(source, R.id.alipay_checkbox, "field 'mAlipayCheckboxIv'", ImageView.class);
    target.mWechatCheckboxIv = Utils.findRequiredViewAsType(source, R.id.wechat_checkbox, "field 'mWechatCheckboxIv'", ImageView.class);
    target.mPayNumberTv = Utils.findRequiredViewAsType(source, R.id.pay_number, "field 'mPayNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alipay_view, "field 'mAlipayV' and method 'onClick'");
    target.mAlipayV = view;
    view2131296353 = view;
    // DebouncingOnClickListener helps keep a fast double tap, such as on the pay button, from
    // being handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_view, "field 'mWechatV' and method 'onClick'");
    target.mWechatV = view;
    view2131296924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pay button gets no field, only the listener.
    view = Utils.findRequiredView(source, R.id.immediate_payment, "method 'onClick'");
    view2131296537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KxRechargeActivity target = this.target;
    // A second unbind is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRechargeAmountGv = null;
    target.mAlipayCheckboxIv = null;
    target.mWechatCheckboxIv = null;
    target.mPayNumberTv = null;
    target.mAlipayV = null;
    target.mWechatV = null;

    // Clearing the listeners drops their reference to the activity.
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296924.setOnClickListener(null);
    view2131296924 = null;
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
  }
}
