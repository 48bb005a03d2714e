/*
 * Connects KxSettingsActivity to its layout: it looks up the two text views by id into the
 * activity's fields and puts a debounced click listener on each of the six rows. Every listener
 * forwards to target.onClick, which tells the rows apart by view id. The row views are kept in
 * fields only so that unbind can detach their listeners and drop every reference once, after which
 * a second unbind throws.
 */
package com.ralrevex.kxqd.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrevex.kxqd.R;

public class KxSettingsActivity_ViewBinding implements Unbinder {
  private KxSettingsActivity target;

  private View aboutUsView;

  private View agreementView;

  private View clearCacheView;

  private View deleteAccountView;

  private View logoutView;

  private View privacyProtocolView;

  /**
   * With no explicit root, the lookup searches the whole window from its decor view.
   */
  public KxSettingsActivity_ViewBinding(KxSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KxSettingsActivity_ViewBinding(final KxSettingsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception when the id is missing or has the wrong type. The
    // quoted description names the field in that message.
    target.mCacheSizeTv = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'mCacheSizeTv'", TextView.class);
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_us, "method 'onClick'");
    aboutUsView = view;
    // A DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "method 'onClick'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_protocol, "method 'onClick'");
    privacyProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache, "method 'onClick'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_account, "method 'onClick'");
    deleteAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'onClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KxSettingsActivity target = this.target;
    // A second call throws, so unbind can run only once for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCacheSizeTv = null;
    target.mVersionTv = null;

    // Listeners are cleared before the references are dropped, so the rows no longer call into the
    // released activity.
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyProtocolView.setOnClickListener(null);
    privacyProtocolView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    deleteAccountView.setOnClickListener(null);
    deleteAccountView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
