/*
 * Connects KxVerifyInfoActivity's annotated fields to views in its layout and sends clicks on five
 * of them to its onClick. The one-argument constructor searches the activity's window decor view.
 * The two-argument constructor looks up each required id, casts it, assigns the activity field,
 * and for each clickable view keeps a reference and sets a debounced listener. unbind undoes all
 * of this and may be called only once.
 */
package com.ralrevex.kxqd.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrevex.kxqd.R;

public class KxVerifyInfoActivity_ViewBinding implements Unbinder {
  private KxVerifyInfoActivity target;

  /**
   * These five fields keep the clickable views so unbind can remove their listeners after the
   * activity fields are cleared.
   */
  private View view2131296928;

  private View view2131296571;

  private View view2131296559;

  private View view2131296591;

  private View view2131296721;

  public KxVerifyInfoActivity_ViewBinding(KxVerifyInfoActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public KxVerifyInfoActivity_ViewBinding(final KxVerifyInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of another type fails here with an exception; the quoted text names
    // the field in that message.
    target.mUserAvatarIv = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatarIv'", ImageView.class);
    target.mRealnameTv = Utils.findRequiredViewAsType(source, R.id.realname, "field 'mRealnameTv'", TextView.class);
    target.mVerifyStatusIconIv = Utils.findRequiredViewAsType(source, R.id.verify_status_icon, "field 'mVerifyStatusIconIv'", ImageView.class);
    target.mVerifyStatusTextTv = Utils.findRequiredViewAsType(source, R.id.verify_status_text, "field 'mVerifyStatusTextTv'", TextView.class);
    target.mCityNameTv = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'mCityNameTv'", TextView.class);
    target.mCompanyNameTv = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mCompanyNameTv'", TextView.class);
    target.mCompanyAddressTv = Utils.findRequiredViewAsType(source, R.id.company_address, "field 'mCompanyAddressTv'", TextView.class);
    // The lookup and the cast are separate steps because the plain view is also needed below to
    // keep it and set its listener.
    view = Utils.findRequiredView(source, R.id.work_card, "field 'mWordCardIv' and method 'onClick'");
    target.mWordCardIv = Utils.castView(view, R.id.work_card, "field 'mWordCardIv'", ImageView.class);
    view2131296928 = view;
    // The debounced listener ignores further clicks until the current one is handled, so a quick
    // double tap opens only one preview.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.license, "field 'mLicenseIv' and method 'onClick'");
    target.mLicenseIv = Utils.castView(view, R.id.license, "field 'mLicenseIv'", ImageView.class);
    view2131296571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.labor_contract, "field 'mLaborContractIv' and method 'onClick'");
    target.mLaborContractIv = Utils.castView(view, R.id.labor_contract, "field 'mLaborContractIv'", ImageView.class);
    view2131296559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logo_photo, "field 'mLogoPhotoIv' and method 'onClick'");
    target.mLogoPhotoIv = Utils.castView(view, R.id.logo_photo, "field 'mLogoPhotoIv'", ImageView.class);
    view2131296591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reVerifyAgain, "field 'reVerifyAgainV' and method 'onClick'");
    // Declared as a plain View, so no cast is needed.
    target.reVerifyAgainV = view;
    view2131296721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for its text only; it gets no click listener.
    target.mGoVerifyTv = Utils.findRequiredViewAsType(source, R.id.go_verify, "field 'mGoVerifyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    KxVerifyInfoActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from keeping the view tree alive after unbind.
    target.mUserAvatarIv = null;
    target.mRealnameTv = null;
    target.mVerifyStatusIconIv = null;
    target.mVerifyStatusTextTv = null;
    target.mCityNameTv = null;
    target.mCompanyNameTv = null;
    target.mCompanyAddressTv = null;
    target.mWordCardIv = null;
    target.mLicenseIv = null;
    target.mLaborContractIv = null;
    target.mLogoPhotoIv = null;
    target.reVerifyAgainV = null;
    target.mGoVerifyTv = null;

    // Each listener holds the activity, so removing them breaks the link from the views back to
    // it.
    view2131296928.setOnClickListener(null);
    view2131296928 = null;
    view2131296571.setOnClickListener(null);
    view2131296571 = null;
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
    view2131296721.setOnClickListener(null);
    view2131296721 = null;
  }
}
