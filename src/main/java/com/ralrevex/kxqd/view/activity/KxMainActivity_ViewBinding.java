/*
 * Binds the main activity's navigation bar and bottom button by view id in the given root view and
 * routes clicks on the button to onClick through a debouncing listener. unbind clears both fields
 * and the listener, and a second call throws.
 */
package com.ralrevex.kxqd.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.view.widget.bottomNavi.BottomNavigationBar;

public class KxMainActivity_ViewBinding implements Unbinder {
  private KxMainActivity target;

  private View bottomButtonView;

  /**
   * Uses the window's decor view as the root in which the ids are looked up.
   */
  public KxMainActivity_ViewBinding(KxMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KxMainActivity_ViewBinding(KxMainActivity target, View source) {
    this.target = target;

    // Fails if the id is missing from the root view or the view is not a BottomNavigationBar.
    target.mBottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'mBottomNavigationBar'", BottomNavigationBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bottom_button, "field 'mBottomButtonTv' and method 'onClick'");
    target.mBottomButtonTv = Utils.castView(view, R.id.bottom_button, "field 'mBottomButtonTv'", ImageView.class);
    // The view is kept so that unbind can remove the click listener.
    bottomButtonView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KxMainActivity target = this.target;
    // The target is cleared on the first call, so calling this again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomNavigationBar = null;
    target.mBottomButtonTv = null;

    bottomButtonView.setOnClickListener(null);
    bottomButtonView = null;
  }
}
