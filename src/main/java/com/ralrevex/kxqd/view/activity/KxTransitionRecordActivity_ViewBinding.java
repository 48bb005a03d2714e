/*
 * Connects KxTransitionRecordActivity to its layout: it finds the refresh layout, the list, and
 * the label and marker of each tab, and puts them in the activity's fields. It also attaches
 * debounced click listeners on the two tab areas, which forward to target.onClick. unbind clears
 * those fields and listeners, and can run only once.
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

public class KxTransitionRecordActivity_ViewBinding implements Unbinder {
  private KxTransitionRecordActivity target;

  private View leftView;

  private View rightView;

  public KxTransitionRecordActivity_ViewBinding(KxTransitionRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KxTransitionRecordActivity_ViewBinding(final KxTransitionRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mTransitionRecordRv = Utils.findRequiredViewAsType(source, R.id.transition_record_recycler_view, "field 'mTransitionRecordRv'", RecyclerView.class);
    target.mRightTextTv = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'mRightTextTv'", TextView.class);
    // The tab markers are bound as plain View because the activity only changes their visibility.
    target.mRightTabV = Utils.findRequiredView(source, R.id.right_tab, "field 'mRightTabV'");
    target.mLeftTextTv = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'mLeftTextTv'", TextView.class);
    target.mLeftTabV = Utils.findRequiredView(source, R.id.left_tab, "field 'mLeftTabV'");
    view = Utils.findRequiredView(source, R.id.left_view, "method 'onClick'");
    leftView = view;
    // Both tab areas use the same onClick, which tells them apart by view id. Debouncing ignores
    // further taps until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_view, "method 'onClick'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KxTransitionRecordActivity target = this.target;
    // A second unbind throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mTransitionRecordRv = null;
    target.mRightTextTv = null;
    target.mRightTabV = null;
    target.mLeftTextTv = null;
    target.mLeftTabV = null;

    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
