/*
 * Binds the message activity's refresh layout and recycler view by view id in the given root view.
 * unbind clears both fields and throws if called a second time.
 */
package com.ralrevex.kxqd.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrevex.kxqd.R;

public class KxMessageActivity_ViewBinding implements Unbinder {
  private KxMessageActivity target;

  public KxMessageActivity_ViewBinding(KxMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails if the id is missing or the view has a different type.
   */
  public KxMessageActivity_ViewBinding(KxMessageActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mMessageRv = Utils.findRequiredViewAsType(source, R.id.message_recycler_view, "field 'mMessageRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared on the first call, so calling this again throws.
    KxMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mMessageRv = null;
  }
}
