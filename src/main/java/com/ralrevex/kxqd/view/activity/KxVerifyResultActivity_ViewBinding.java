/*
 * Binds KxVerifyResultActivity's confirm button to its onClick with a debounced listener,
 * searching from the window decor view when only the activity is given. It keeps the button so
 * unbind can remove the listener; unbind may be called once.
 */
package com.ralrevex.kxqd.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrevex.kxqd.R;

public class KxVerifyResultActivity_ViewBinding implements Unbinder {
  private KxVerifyResultActivity target;

  private View view2131296422;

  public KxVerifyResultActivity_ViewBinding(KxVerifyResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KxVerifyResultActivity_ViewBinding(final KxVerifyResultActivity target, View source) {
    this.target = target;

    // The button has no matching field in the activity, so it is only looked up here to attach the
    // click.
    View view;
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    view2131296422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KxVerifyResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops its hold on the activity; a second unbind throws instead of
    // reaching this line.
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
  }
}
