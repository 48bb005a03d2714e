/*
 * Connects a KxHomeFragment to its inflated layout. The constructor looks up 28 views under
 * `source` and stores them in the fragment's fields. It then attaches click listeners to 13 other
 * views, and all 13 forward to the fragment's single onClick method. Those 13 views are kept in
 * this object's own fields so that unbind can reach them again to detach their listeners.
 * Construct only once the layout exists under `source`. Call unbind at most once: it clears every
 * fragment field and listener set here.
 */
package com.ralrevex.kxqd.view.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrevex.base.widget.CustomSwipeRefreshLayout;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.view.widget.mzbanner.MZBannerView;

public class KxHomeFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, which is how a second unbind call is detected.
   */
  private KxHomeFragment target;

  /**
   * Views that only carry a click listener are held here rather than on the fragment, so unbind
   * can remove each listener. Each is null after unbind.
   */
  private View addressView;

  private View messageView;

  private View verifyStatusTipCloseView;

  private View typeOneView;

  private View typeTwoView;

  private View typeThrView;

  private View filterView;

  private View menuOneView;

  private View menuTwoView;

  private View menuThrView;

  private View menuForView;

  private View resetView;

  private View confirmView;

  /**
   * Each lookup throws IllegalStateException if `source` has no view with that id. The AsType
   * variant also throws if the view has a different class, and the quoted text names the field in
   * that message. So a layout missing any of these ids fails during construction, not later with a
   * NullPointerException.
   */
  public KxHomeFragment_ViewBinding(final KxHomeFragment target, View source) {
    this.target = target;

    // Scratch holder reused for each click view in turn before it is copied into its own field.
    View view;
    target.mStationV = Utils.findRequiredView(source, R.id.station_view, "field 'mStationV'");
    target.mCityNameTv = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'mCityNameTv'", TextView.class);
    target.mVerifyStatusTipV = Utils.findRequiredView(source, R.id.verify_status_tip, "field 'mVerifyStatusTipV'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mHomeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'mHomeBanner'", MZBannerView.class);
    target.mSnatchOrderRv = Utils.findRequiredViewAsType(source, R.id.snatch_order_recycler_view, "field 'mSnatchOrderRv'", RecyclerView.class);
    target.mFilterV = Utils.findRequiredView(source, R.id.filter_view, "field 'mFilterV'");
    target.mTypeOneTextTv = Utils.findRequiredViewAsType(source, R.id.type_one_text, "field 'mTypeOneTextTv'", TextView.class);
    target.mTypeOneTabV = Utils.findRequiredView(source, R.id.type_one_tab, "field 'mTypeOneTabV'");
    target.mTypeTwoTextTv = Utils.findRequiredViewAsType(source, R.id.type_two_text, "field 'mTypeTwoTextTv'", TextView.class);
    target.mTypeTwoTabV = Utils.findRequiredView(source, R.id.type_two_tab, "field 'mTypeTwoTabV'");
    target.mTypeThrTextTv = Utils.findRequiredViewAsType(source, R.id.type_thr_text, "field 'mTypeThrTextTv'", TextView.class);
    target.mTypeThrTabV = Utils.findRequiredView(source, R.id.type_thr_tab, "field 'mTypeThrTabV'");
    target.mUnreadCountTv = Utils.findRequiredViewAsType(source, R.id.unread_count, "field 'mUnreadCountTv'", TextView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mDrawerStationV = Utils.findRequiredView(source, R.id.drawer_station_view, "field 'mDrawerStationV'");
    target.mCanSnatchCb = Utils.findRequiredViewAsType(source, R.id.can_snatch, "field 'mCanSnatchCb'", CheckBox.class);
    target.mAmountTypeRg = Utils.findRequiredViewAsType(source, R.id.amountType, "field 'mAmountTypeRg'", RadioGroup.class);
    target.mAmount1Rb = Utils.findRequiredViewAsType(source, R.id.amount1, "field 'mAmount1Rb'", RadioButton.class);
    target.mAmount2Rb = Utils.findRequiredViewAsType(source, R.id.amount2, "field 'mAmount2Rb'", RadioButton.class);
    target.mAmount3Rb = Utils.findRequiredViewAsType(source, R.id.amount3, "field 'mAmount3Rb'", RadioButton.class);
    target.mAmountMinEt = Utils.findRequiredViewAsType(source, R.id.amount_scope_lower, "field 'mAmountMinEt'", EditText.class);
    target.mAmountMaxEt = Utils.findRequiredViewAsType(source, R.id.amount_scope_higher, "field 'mAmountMaxEt'", EditText.class);
    target.mAgeMinEt = Utils.findRequiredViewAsType(source, R.id.age_scope_lower, "field 'mAgeMinEt'", EditText.class);
    target.mAgeMaxEt = Utils.findRequiredViewAsType(source, R.id.age_scope_higher, "field 'mAgeMaxEt'", EditText.class);
    target.mIsLocalCb = Utils.findRequiredViewAsType(source, R.id.isLocal, "field 'mIsLocalCb'", CheckBox.class);
    target.mCustomerStateRv = Utils.findRequiredViewAsType(source, R.id.customer_state_grid_view, "field 'mCustomerStateRv'", RecyclerView.class);
    // Each of the 13 click bindings below follows one pattern: look up the view, keep it for
    // unbind, and attach a DebouncingOnClickListener that forwards to target.onClick. The
    // debouncing listener filters out repeated clicks that arrive in quick succession. Because
    // every view shares one handler, the fragment's onClick gets the clicked View as its argument.
    view = Utils.findRequiredView(source, R.id.address_view, "method 'onClick'");
    addressView = view;
    // The anonymous listener captures the final `target` parameter, so this view keeps the
    // fragment reachable until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_view, "method 'onClick'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verify_status_tip_close, "method 'onClick'");
    verifyStatusTipCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_one, "method 'onClick'");
    typeOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_two, "method 'onClick'");
    typeTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_thr, "method 'onClick'");
    typeThrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter, "method 'onClick'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_one, "method 'onClick'");
    menuOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_two, "method 'onClick'");
    menuTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_thr, "method 'onClick'");
    menuThrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_for, "method 'onClick'");
    menuForView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'onClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the binding in three stages: the fragment reference, the fragment's view fields, then
   * each click listener and its stored view.
   */
  @Override
  public void unbind() {
    KxHomeFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference here is what makes the check above fail on any later call.
    this.target = null;

    // Nulling each fragment field lets the old views be collected while the fragment object lives
    // on. Code in the fragment that reads these fields after unbind gets null.
    target.mStationV = null;
    target.mCityNameTv = null;
    target.mVerifyStatusTipV = null;
    target.mRefreshLayout = null;
    target.mAppBarLayout = null;
    target.mHomeBanner = null;
    target.mSnatchOrderRv = null;
    target.mFilterV = null;
    target.mTypeOneTextTv = null;
    target.mTypeOneTabV = null;
    target.mTypeTwoTextTv = null;
    target.mTypeTwoTabV = null;
    target.mTypeThrTextTv = null;
    target.mTypeThrTabV = null;
    target.mUnreadCountTv = null;
    target.mDrawerLayout = null;
    target.mDrawerStationV = null;
    target.mCanSnatchCb = null;
    target.mAmountTypeRg = null;
    target.mAmount1Rb = null;
    target.mAmount2Rb = null;
    target.mAmount3Rb = null;
    target.mAmountMinEt = null;
    target.mAmountMaxEt = null;
    target.mAgeMinEt = null;
    target.mAgeMaxEt = null;
    target.mIsLocalCb = null;
    target.mCustomerStateRv = null;

    // Removing the listener breaks the view-to-fragment link created by the captured target.
    // Nulling the field means this binding no longer holds the view either.
    addressView.setOnClickListener(null);
    addressView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    verifyStatusTipCloseView.setOnClickListener(null);
    verifyStatusTipCloseView = null;
    typeOneView.setOnClickListener(null);
    typeOneView = null;
    typeTwoView.setOnClickListener(null);
    typeTwoView = null;
    typeThrView.setOnClickListener(null);
    typeThrView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    menuOneView.setOnClickListener(null);
    menuOneView = null;
    menuTwoView.setOnClickListener(null);
    menuTwoView = null;
    menuThrView.setOnClickListener(null);
    menuThrView = null;
    menuForView.setOnClickListener(null);
    menuForView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    // Last of the 13 click views. Any click binding added in the constructor needs a matching pair
    // of lines here, or its listener keeps the fragment reachable.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
