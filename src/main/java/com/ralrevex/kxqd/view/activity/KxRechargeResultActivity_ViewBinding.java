/*
 * Connects KxRechargeResultActivity's four annotated views to its layout and routes taps on the
 * result button to onClick. unbind clears the fields and the listener and may run only once.
 */
package com.ralrevex.kxqd.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrevex.kxqd.R;

public class KxRechargeResultActivity_ViewBinding implements Unbinder {
  private KxRechargeResultActivity target;

  private View view2131296791;

  public KxRechargeResultActivity_ViewBinding(KxRechargeResultActivity target) {
    // Uses the decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public KxRechargeResultActivity_ViewBinding(final KxRechargeResultActivity target, View source) {
    this.target = target;

    View view;
    target.mResultIconIv = Utils.findRequiredViewAsType(source, R.id.result_icon, "field 'mResultIconIv'", ImageView.class);
    target.mResultTv = Utils.findRequiredViewAsType(source, R.id.result_text, "field 'mResultTv'", TextView.class);
    target.mResultDescTv = Utils.findRequiredViewAsType(source, R.id.result_desc, "field 'mResultDescTv'", TextView.class);
    // The button is found once and then cast to TextView, so the same view serves as both the
    // field and the click source.
    view = Utils.findRequiredView(source, R.id.snatch_order, "field 'mSnatchOrderTv' and method 'onClick'");
    target.mSnatchOrderTv = Utils.castView(view, R.id.snatch_order, "field 'mSnatchOrderTv'", TextView.class);
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KxRechargeResultActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResultIconIv = null;
    target.mResultTv = null;
    target.mResultDescTv = null;
    target.mSnatchOrderTv = null;

    // Removing the listener releases its hold on the activity.
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
  }
}
