/*
 * Looks up each view under the given root by id, failing at once if a required view is missing or
 * has the wrong type. It stores each view into the activity's fields and keeps the five tappable
 * ones so unbind can detach their listeners. Bindings are made once, in a constructor, and cleared
 * once, by unbind; a second unbind throws.
 */
package com.ralrevex.kxqd.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrevex.kxqd.R;

/**
 * Binds the four qualification image views and the three text fields of
 * KxQualificationVerifyActivity, and sends the taps on the images and the submit button to its
 * single onClick.
 */
public class KxQualificationVerifyActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private KxQualificationVerifyActivity target;

    /**
     * The five views that have click listeners, held so that unbind can remove those listeners.
     */
    private View view7f0a0149;
    private View view7f0a014a;
    private View view7f0a014b;
    private View view7f0a014c;
    private View view7f0a0150;

    public KxQualificationVerifyActivity_ViewBinding(KxQualificationVerifyActivity target) {
        // Uses the window's decor view as the root, so the activity's content must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public KxQualificationVerifyActivity_ViewBinding(final KxQualificationVerifyActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.work_card, "field 'mWorkCardIv' and method 'onClick'");
        target.mWorkCardIv = Utils.castView(view, R.id.work_card, "field 'mWorkCardIv'", ImageView.class);
        view7f0a0149 = view;
        // The debouncing listener drops a tap that follows another too closely, so a double tap
        // does not open the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.license, "field 'mLicenseIv' and method 'onClick'");
        target.mLicenseIv = Utils.castView(view, R.id.license, "field 'mLicenseIv'", ImageView.class);
        view7f0a014a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.labor_contract, "field 'mLaborContractIv' and method 'onClick'");
        target.mLaborContractIv = Utils.castView(view, R.id.labor_contract, "field 'mLaborContractIv'", ImageView.class);
        view7f0a014b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.logo_photo, "field 'mLogoPhotoIv' and method 'onClick'");
        target.mLogoPhotoIv = Utils.castView(view, R.id.logo_photo, "field 'mLogoPhotoIv'", ImageView.class);
        view7f0a014c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The text fields are only bound and get no listener, so no view is kept for them.
        target.mCompanyNameEt = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mCompanyNameEt'", EditText.class);
        target.mCityNameEt = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'mCityNameEt'", EditText.class);
        target.mCompanyAddressEt = Utils.findRequiredViewAsType(source, R.id.company_address, "field 'mCompanyAddressEt'", EditText.class);
        // submit has no field; the view is kept only so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
        view7f0a0150 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        KxQualificationVerifyActivity target = this.target;
        // A second call fails loudly instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so the check above catches every later call.
        this.target = null;

        // The activity's fields are nulled so they no longer point into the old view tree.
        target.mWorkCardIv = null;
        target.mLicenseIv = null;
        target.mLaborContractIv = null;
        target.mLogoPhotoIv = null;
        target.mCompanyNameEt = null;
        target.mCityNameEt = null;
        target.mCompanyAddressEt = null;

        // Each listener captures the activity, so removing the listeners stops the views from
        // holding on to it.
        view7f0a0149.setOnClickListener(null);
        view7f0a0149 = null;
        view7f0a014a.setOnClickListener(null);
        view7f0a014a = null;
        view7f0a014b.setOnClickListener(null);
        view7f0a014b = null;
        view7f0a014c.setOnClickListener(null);
        view7f0a014c = null;
        view7f0a0150.setOnClickListener(null);
        view7f0a0150 = null;
    }
}
