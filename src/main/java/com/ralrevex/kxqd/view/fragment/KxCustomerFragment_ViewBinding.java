/*
 * Connects KxCustomerFragment to its layout. The constructor looks up each required view by id and
 * stores it in the fragment's fields. It attaches debounced click listeners to left_view and
 * right_view, and both listeners pass the click to target.onClick. unbind undoes this by nulling
 * the fields and detaching both listeners, and it can succeed only once.
 */
package com.ralrevex.kxqd.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrevex.kxqd.R;

public class KxCustomerFragment_ViewBinding implements Unbinder {
  private KxCustomerFragment target;

  /**
   * Holds the left_view so unbind can detach its listener.
   */
  private View view7f090139;

  /**
   * Holds the right_view for the same reason.
   */
  private View view7f0901e6;

  public KxCustomerFragment_ViewBinding(final KxCustomerFragment target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup fail with a message naming the field it was meant for.
    target.mStationV = Utils.findRequiredView(source, R.id.station_view, "field 'mStationV'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mCustomerRv = Utils.findRequiredViewAsType(source, R.id.customer_recycler_view, "field 'mCustomerRv'", RecyclerView.class);
    target.mRightTextTv = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'mRightTextTv'", TextView.class);
    target.mRightTabV = Utils.findRequiredView(source, R.id.right_tab, "field 'mRightTabV'");
    target.mLeftTextTv = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'mLeftTextTv'", TextView.class);
    target.mLeftTabV = Utils.findRequiredView(source, R.id.left_tab, "field 'mLeftTabV'");
    view = Utils.findRequiredView(source, R.id.left_view, "method 'onClick'");
    view7f090139 = view;
    // The debouncing listener drops clicks that come too close together, so a double tap starts
    // only one tab switch.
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
    KxCustomerFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStationV = null;
    target.mRefreshLayout = null;
    target.mCustomerRv = null;
    target.mRightTextTv = null;
    target.mRightTabV = null;
    target.mLeftTextTv = null;
    target.mLeftTabV = null;

    view7f090139.setOnClickListener(null);
    view7f090139 = null;
    view7f0901e6.setOnClickListener(null);
    view7f0901e6 = null;
  }
}
