/*
 * Binds the order detail screen's views into the activity's fields and clears them again on
 * unbind. The constructor looks up each view by id inside the given root and assigns it to the
 * matching target field. The snatch-order and call-phone views also get click listeners that pass
 * the clicked view to target.onClick, so that method must tell the two apart by the view it
 * receives. Both clickable views are also kept in fields here so unbind can detach their
 * listeners. unbind may run only once per binding.
 */
package com.ralrevex.kxqd.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrevex.kxqd.R;

public class KxOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private KxOrderDetailActivity target;

    /**
     * Kept only so unbind can remove this view's click listener; the activity's own field for it
     * is nulled separately.
     */
    private View mSnatchOrderView;
    private View mCallPhoneView;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set before this runs.
     */
    public KxOrderDetailActivity_ViewBinding(KxOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public KxOrderDetailActivity_ViewBinding(final KxOrderDetailActivity target, View source) {
        this.target = target;

        // Reused for the two views that need a listener as well as, or instead of, a field.
        View view;
        // Each lookup throws, with the quoted field name in the message, if the id is absent or
        // the view is not a TextView. The layout and these fields must stay in step.
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTv'", TextView.class);
        target.mApplyTimeTv = Utils.findRequiredViewAsType(source, R.id.apply_time, "field 'mApplyTimeTv'", TextView.class);
        target.mLoanAmountTv = Utils.findRequiredViewAsType(source, R.id.loan_amount, "field 'mLoanAmountTv'", TextView.class);
        target.mCityTv = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCityTv'", TextView.class);
        target.mTelephoneTv = Utils.findRequiredViewAsType(source, R.id.telephone, "field 'mTelephoneTv'", TextView.class);
        target.mSocialSecurityTv = Utils.findRequiredViewAsType(source, R.id.social_security, "field 'mSocialSecurityTv'", TextView.class);
        target.mProvidentFundTv = Utils.findRequiredViewAsType(source, R.id.provident_fund, "field 'mProvidentFundTv'", TextView.class);
        target.mMonthIncomeTv = Utils.findRequiredViewAsType(source, R.id.month_income, "field 'mMonthIncomeTv'", TextView.class);
        target.mIncomeTypeTv = Utils.findRequiredViewAsType(source, R.id.income_type, "field 'mIncomeTypeTv'", TextView.class);
        target.mCreditCardTv = Utils.findRequiredViewAsType(source, R.id.credit_card, "field 'mCreditCardTv'", TextView.class);
        target.mMicrofinanceTv = Utils.findRequiredViewAsType(source, R.id.microfinance, "field 'mMicrofinanceTv'", TextView.class);
        target.mMicrofinanceAmountTv = Utils.findRequiredViewAsType(source, R.id.microfinance_amount, "field 'mMicrofinanceAmountTv'", TextView.class);
        target.mHaveHouseTv = Utils.findRequiredViewAsType(source, R.id.have_house, "field 'mHaveHouseTv'", TextView.class);
        target.mHaveCartTv = Utils.findRequiredViewAsType(source, R.id.have_cart, "field 'mHaveCartTv'", TextView.class);
        target.mInsuranceInformationTv = Utils.findRequiredViewAsType(source, R.id.insurance_information, "field 'mInsuranceInformationTv'", TextView.class);
        // Found untyped first so the same view can both be cast into the field and receive the
        // listener; the description names both uses for error messages.
        view = Utils.findRequiredView(source, R.id.snatch_order, "field 'mSnatchOrderTv' and method 'onClick'");
        target.mSnatchOrderTv = Utils.castView(view, R.id.snatch_order, "field 'mSnatchOrderTv'", TextView.class);
        mSnatchOrderView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding the clicked view to
        // the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mZhimaTv = Utils.findRequiredViewAsType(source, R.id.zhima, "field 'mZhimaTv'", TextView.class);
        target.mOrderTypeTv = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'mOrderTypeTv'", TextView.class);
        target.mSeckillTv = Utils.findRequiredViewAsType(source, R.id.seckill, "field 'mSeckillTv'", TextView.class);
        target.mTimeLengthTv = Utils.findRequiredViewAsType(source, R.id.time_length, "field 'mTimeLengthTv'", TextView.class);
        target.mAgeTv = Utils.findRequiredViewAsType(source, R.id.age, "field 'mAgeTv'", TextView.class);
        // call_phone is never stored on the activity; only this binding holds it, for its
        // listener.
        view = Utils.findRequiredView(source, R.id.call_phone, "method 'onClick'");
        mCallPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling this.target first makes a repeated unbind throw instead
        // of clearing twice.
        KxOrderDetailActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field stops the activity from holding views after unbind.
        target.mNameTv = null;
        target.mApplyTimeTv = null;
        target.mLoanAmountTv = null;
        target.mCityTv = null;
        target.mTelephoneTv = null;
        target.mSocialSecurityTv = null;
        target.mProvidentFundTv = null;
        target.mMonthIncomeTv = null;
        target.mIncomeTypeTv = null;
        target.mCreditCardTv = null;
        target.mMicrofinanceTv = null;
        target.mMicrofinanceAmountTv = null;
        target.mHaveHouseTv = null;
        target.mHaveCartTv = null;
        target.mInsuranceInformationTv = null;
        target.mSnatchOrderTv = null;
        target.mZhimaTv = null;
        target.mOrderTypeTv = null;
        target.mSeckillTv = null;
        target.mTimeLengthTv = null;
        target.mAgeTv = null;

        // Removing the listeners drops the anonymous classes that capture target.
        mSnatchOrderView.setOnClickListener(null);
        mSnatchOrderView = null;
        mCallPhoneView.setOnClickListener(null);
        mCallPhoneView = null;
    }
}
