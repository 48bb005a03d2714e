/*
 * Connects KxCustomerDetailActivity to its layout with ButterKnife. The constructor finds nineteen
 * text views by id and stores them in the activity's fields. It looks up return_order both as a
 * text view field and as a click source. call_phone is wired only for clicks. Both clicks go to
 * the same onClick, which must tell them apart by view id. unbind nulls all twenty fields and
 * detaches both listeners, and a second unbind throws.
 */
package com.ralrevex.kxqd.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrevex.kxqd.R;

public class KxCustomerDetailActivity_ViewBinding implements Unbinder {
    private KxCustomerDetailActivity target;

    private View returnOrderView;
    private View callPhoneView;

    public KxCustomerDetailActivity_ViewBinding(KxCustomerDetailActivity target) {
        // Searches the whole window's decor view, so these ids can sit anywhere in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public KxCustomerDetailActivity_ViewBinding(final KxCustomerDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws if its id is absent or not a TextView, so a layout
        // missing any of these fails when binding, before the activity uses the field.
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTv'", TextView.class);
        target.mIsRealnameTv = Utils.findRequiredViewAsType(source, R.id.is_realname, "field 'mIsRealnameTv'", TextView.class);
        target.mApplyTimeTv = Utils.findRequiredViewAsType(source, R.id.apply_time, "field 'mApplyTimeTv'", TextView.class);
        target.mLoanAmountTv = Utils.findRequiredViewAsType(source, R.id.loan_amount, "field 'mLoanAmountTv'", TextView.class);
        target.mTelephoneTv = Utils.findRequiredViewAsType(source, R.id.telephone, "field 'mTelephoneTv'", TextView.class);
        target.mAgeTv = Utils.findRequiredViewAsType(source, R.id.age, "field 'mAgeTv'", TextView.class);
        target.mCityTv = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCityTv'", TextView.class);
        target.mSocialSecurityTv = Utils.findRequiredViewAsType(source, R.id.social_security, "field 'mSocialSecurityTv'", TextView.class);
        target.mProvidentFundTv = Utils.findRequiredViewAsType(source, R.id.provident_fund, "field 'mProvidentFundTv'", TextView.class);
        target.mMonthIncomeTv = Utils.findRequiredViewAsType(source, R.id.month_income, "field 'mMonthIncomeTv'", TextView.class);
        target.mIncomeTypeTv = Utils.findRequiredViewAsType(source, R.id.income_type, "field 'mIncomeTypeTv'", TextView.class);
        target.mCreditCardTv = Utils.findRequiredViewAsType(source, R.id.credit_card, "field 'mCreditCardTv'", TextView.class);
        target.mMicrofinanceAmountTv = Utils.findRequiredViewAsType(source, R.id.microfinance_amount, "field 'mMicrofinanceAmountTv'", TextView.class);
        target.mHaveHouseTv = Utils.findRequiredViewAsType(source, R.id.have_house, "field 'mHaveHouseTv'", TextView.class);
        target.mHaveCartTv = Utils.findRequiredViewAsType(source, R.id.have_cart, "field 'mHaveCartTv'", TextView.class);
        target.mInsuranceInformationTv = Utils.findRequiredViewAsType(source, R.id.insurance_information, "field 'mInsuranceInformationTv'", TextView.class);
        // Looked up once as a plain view so the same instance can be both cast into the
        // mReturnOrderTv field and given a click listener.
        view = Utils.findRequiredView(source, R.id.return_order, "field 'mReturnOrderTv' and method 'onClick'");
        // castView checks that the found view really is a TextView before storing it.
        target.mReturnOrderTv = Utils.castView(view, R.id.return_order, "field 'mReturnOrderTv'", TextView.class);
        // Kept so unbind can detach the listener later, since the activity's field is cleared
        // separately.
        returnOrderView = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a fast double
        // tap triggers onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mMicrofinanceTv = Utils.findRequiredViewAsType(source, R.id.microfinance, "field 'mMicrofinanceTv'", TextView.class);
        target.mZhimaTv = Utils.findRequiredViewAsType(source, R.id.zhima, "field 'mZhimaTv'", TextView.class);
        target.mSourceTv = Utils.findRequiredViewAsType(source, R.id.source, "field 'mSourceTv'", TextView.class);
        // Only a click target: no activity field is assigned for call_phone, just the listener,
        // tracked in callPhoneView.
        view = Utils.findRequiredView(source, R.id.call_phone, "method 'onClick'");
        callPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        KxCustomerDetailActivity target = this.target;
        // unbind may run once. A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer references the activity even though
        // it nulls fields through a local copy.
        this.target = null;

        // Nulling every bound field keeps the activity from holding onto views from the destroyed
        // layout.
        target.mNameTv = null;
        target.mIsRealnameTv = null;
        target.mApplyTimeTv = null;
        target.mLoanAmountTv = null;
        target.mTelephoneTv = null;
        target.mAgeTv = null;
        target.mCityTv = null;
        target.mSocialSecurityTv = null;
        target.mProvidentFundTv = null;
        target.mMonthIncomeTv = null;
        target.mIncomeTypeTv = null;
        target.mCreditCardTv = null;
        target.mMicrofinanceAmountTv = null;
        target.mHaveHouseTv = null;
        target.mHaveCartTv = null;
        target.mInsuranceInformationTv = null;
        target.mReturnOrderTv = null;
        target.mMicrofinanceTv = null;
        target.mZhimaTv = null;
        target.mSourceTv = null;

        // Both listeners reference the activity, so they are removed along with the stored views.
        returnOrderView.setOnClickListener(null);
        returnOrderView = null;
        callPhoneView.setOnClickListener(null);
        callPhoneView = null;
    }
}
