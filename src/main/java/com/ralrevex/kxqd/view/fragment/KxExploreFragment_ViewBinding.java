/*
 * Connects KxExploreFragment's annotated fields and click handler to its inflated layout, and
 * later detaches them. The constructor looks up each required view in source and assigns the
 * thirteen fields. It then wires the five clickable rows and buttons to the fragment's onClick
 * through debouncing listeners, keeping each of those views in a field. unbind can run only once;
 * it clears the fragment's fields and the listeners, so the fragment no longer holds the views or
 * receives their clicks.
 */
package com.ralrevex.kxqd.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.view.widget.SwitchView;

public class KxExploreFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private KxExploreFragment target;

  /**
   * Views that received click listeners, kept only so unbind can remove those listeners.
   */
  private View view7f09009c;

  private View view7f09013a;

  private View view7f09014d;

  private View view7f090059;

  private View view7f090054;

  public KxExploreFragment_ViewBinding(final KxExploreFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType fail when the id is missing from source; the
    // quoted text names the field or method in that failure message.
    target.mStationV = Utils.findRequiredView(source, R.id.station_view, "field 'mStationV'");
    target.mCityTv = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCityTv'", TextView.class);
    target.mOrderNumberTv = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'mOrderNumberTv'", TextView.class);
    target.mLoadAmountTv = Utils.findRequiredViewAsType(source, R.id.loan_amount, "field 'mLoadAmountTv'", TextView.class);
    target.mAgeTv = Utils.findRequiredViewAsType(source, R.id.age, "field 'mAgeTv'", TextView.class);
    target.mAutoSwitchSv = Utils.findRequiredViewAsType(source, R.id.auto_switch, "field 'mAutoSwitchSv'", SwitchView.class);
    target.baodanSv = Utils.findRequiredViewAsType(source, R.id.baodanSv, "field 'baodanSv'", SwitchView.class);
    target.youfangSv = Utils.findRequiredViewAsType(source, R.id.youfangSv, "field 'youfangSv'", SwitchView.class);
    target.youcheSv = Utils.findRequiredViewAsType(source, R.id.youcheSv, "field 'youcheSv'", SwitchView.class);
    target.youshebaoSv = Utils.findRequiredViewAsType(source, R.id.youshebaoSv, "field 'youshebaoSv'", SwitchView.class);
    target.gongjijinSv = Utils.findRequiredViewAsType(source, R.id.gongjijinSv, "field 'gongjijinSv'", SwitchView.class);
    target.weilidaiSv = Utils.findRequiredViewAsType(source, R.id.weilidaiSv, "field 'weilidaiSv'", SwitchView.class);
    target.zhimafenSv = Utils.findRequiredViewAsType(source, R.id.zhimafenSv, "field 'zhimafenSv'", SwitchView.class);
    view = Utils.findRequiredView(source, R.id.city_view, "method 'onClick'");
    view7f09009c = view;
    // DebouncingOnClickListener filters repeated clicks before calling doClick; all five listeners
    // call the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.less, "method 'onClick'");
    view7f09013a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loan_amount_view, "method 'onClick'");
    view7f09014d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.age_view, "method 'onClick'");
    view7f090059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
    view7f090054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KxExploreFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStationV = null;
    target.mCityTv = null;
    target.mOrderNumberTv = null;
    target.mLoadAmountTv = null;
    target.mAgeTv = null;
    target.mAutoSwitchSv = null;
    target.baodanSv = null;
    target.youfangSv = null;
    target.youcheSv = null;
    target.youshebaoSv = null;
    target.gongjijinSv = null;
    target.weilidaiSv = null;
    target.zhimafenSv = null;

    // Removing the listeners drops the references from these views back to the fragment.
    view7f09009c.setOnClickListener(null);
    view7f09009c = null;
    view7f09013a.setOnClickListener(null);
    view7f09013a = null;
    view7f09014d.setOnClickListener(null);
    view7f09014d = null;
    view7f090059.setOnClickListener(null);
    view7f090059 = null;
    view7f090054.setOnClickListener(null);
    view7f090054 = null;
  }
}
