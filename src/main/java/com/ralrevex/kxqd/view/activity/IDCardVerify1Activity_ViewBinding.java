/*
 * Binds IDCardVerify1Activity's two text fields and its next-step button from a view tree, and
 * unbinds them again. Clicks on the button are debounced before reaching the activity's onClick,
 * and unbind clears every reference it set so none of them outlives the binding.
 */
package com.ralrevex.kxqd.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrevex.kxqd.R;

public class IDCardVerify1Activity_ViewBinding implements Unbinder {
  private IDCardVerify1Activity target;

  private View view7f09018c;

  public IDCardVerify1Activity_ViewBinding(IDCardVerify1Activity target) {
    // The activity-only form binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public IDCardVerify1Activity_ViewBinding(final IDCardVerify1Activity target, View source) {
    this.target = target;

    target.mRealnameEt = Utils.findRequiredViewAsType(source, R.id.realname, "field 'mRealnameEt'", EditText.class);
    target.mIdcardNumberEt = Utils.findRequiredViewAsType(source, R.id.idcard_number, "field 'mIdcardNumberEt'", EditText.class);
    // view7f09018c keeps the button so unbind can remove its click listener.
    view7f09018c = Utils.findRequiredView(source, R.id.next_step, "method 'onClick'");
    view7f09018c.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IDCardVerify1Activity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRealnameEt = null;
    target.mIdcardNumberEt = null;

    view7f09018c.setOnClickListener(null);
    view7f09018c = null;
  }
}
