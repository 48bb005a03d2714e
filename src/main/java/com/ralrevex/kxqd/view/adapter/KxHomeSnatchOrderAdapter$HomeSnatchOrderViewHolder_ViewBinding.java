/*
 * Connects each TextView field of the snatch-order row holder to its view in the row layout, and
 * clears those fields again. The constructor looks up every id under the source view and stores
 * the result on the target. unbind drops the target and nulls the same nine fields, so it can
 * succeed only once per binding.
 */
package com.ralrevex.kxqd.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrevex.kxqd.R;

public class KxHomeSnatchOrderAdapter$HomeSnatchOrderViewHolder_ViewBinding implements Unbinder {
  private KxHomeSnatchOrderAdapter.HomeSnatchOrderViewHolder target;

  public KxHomeSnatchOrderAdapter$HomeSnatchOrderViewHolder_ViewBinding(KxHomeSnatchOrderAdapter.HomeSnatchOrderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view that is not a TextView, fails here, and the
    // quoted field name goes into the error message.
    target.mHaveHouseTv = Utils.findRequiredViewAsType(source, R.id.have_house, "field 'mHaveHouseTv'", TextView.class);
    target.mHaveSocialSecurityTv = Utils.findRequiredViewAsType(source, R.id.have_social_security, "field 'mHaveSocialSecurityTv'", TextView.class);
    target.mHaveAccumulationFundTv = Utils.findRequiredViewAsType(source, R.id.have_accumulation_fund, "field 'mHaveAccumulationFundTv'", TextView.class);
    target.mHaveCartTv = Utils.findRequiredViewAsType(source, R.id.have_cart, "field 'mHaveCartTv'", TextView.class);
    target.mHaveSesameTv = Utils.findRequiredViewAsType(source, R.id.sesame, "field 'mHaveSesameTv'", TextView.class);
    target.mMicrofinanceTv = Utils.findRequiredViewAsType(source, R.id.microfinance, "field 'mMicrofinanceTv'", TextView.class);
    target.mHaveInsurancePolicyTv = Utils.findRequiredViewAsType(source, R.id.have_insurance_policy, "field 'mHaveInsurancePolicyTv'", TextView.class);
    target.mCreditSituationTv = Utils.findRequiredViewAsType(source, R.id.have_credit, "field 'mCreditSituationTv'", TextView.class);
    target.mSnatchOrderTv = Utils.findRequiredViewAsType(source, R.id.snatch_order, "field 'mSnatchOrderTv'", TextView.class);
  }

  @Override
  public void unbind() {
    KxHomeSnatchOrderAdapter.HomeSnatchOrderViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind finds null and throws instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHaveHouseTv = null;
    target.mHaveSocialSecurityTv = null;
    target.mHaveAccumulationFundTv = null;
    target.mHaveCartTv = null;
    target.mHaveSesameTv = null;
    target.mMicrofinanceTv = null;
    target.mHaveInsurancePolicyTv = null;
    target.mCreditSituationTv = null;
    target.mSnatchOrderTv = null;
  }
}
