/*
 * Wires the ten TextViews of a customer row holder to views in its row, one field per id, and
 * clears all ten on unbind. The constructor has to run before convert reads these fields.
 */
package com.ralrevex.kxqd.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrevex.kxqd.R;

public class KxCustomerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KxCustomerAdapter.ViewHolder target;

  public KxCustomerAdapter$ViewHolder_ViewBinding(KxCustomerAdapter.ViewHolder target, View source) {
    this.target = target;

    // A lookup fails with an exception naming the field when its id is missing or the view is not
    // a TextView. Every id listed here must therefore exist in the customer row layout.
    target.mHaveHouseTv = Utils.findRequiredViewAsType(source, R.id.have_house, "field 'mHaveHouseTv'", TextView.class);
    target.mHaveSocialSecurityTv = Utils.findRequiredViewAsType(source, R.id.have_social_security, "field 'mHaveSocialSecurityTv'", TextView.class);
    target.mHaveAccumulationFundTv = Utils.findRequiredViewAsType(source, R.id.have_accumulation_fund, "field 'mHaveAccumulationFundTv'", TextView.class);
    target.mHaveCartTv = Utils.findRequiredViewAsType(source, R.id.have_cart, "field 'mHaveCartTv'", TextView.class);
    target.mHaveSesameTv = Utils.findRequiredViewAsType(source, R.id.sesame, "field 'mHaveSesameTv'", TextView.class);
    target.mMicrofinanceTv = Utils.findRequiredViewAsType(source, R.id.microfinance, "field 'mMicrofinanceTv'", TextView.class);
    target.mHaveInsurancePolicyTv = Utils.findRequiredViewAsType(source, R.id.have_insurance_policy, "field 'mHaveInsurancePolicyTv'", TextView.class);
    target.mCreditSituationTv = Utils.findRequiredViewAsType(source, R.id.have_credit, "field 'mCreditSituationTv'", TextView.class);
    target.mOrderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'mOrderStatusTv'", TextView.class);
    target.mContactCustomerTv = Utils.findRequiredViewAsType(source, R.id.contact_customer, "field 'mContactCustomerTv'", TextView.class);
  }

  @Override
  public void unbind() {
    KxCustomerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is set to null before the fields are cleared, so a second unbind call hits the
    // check above and throws.
    this.target = null;

    target.mHaveHouseTv = null;
    target.mHaveSocialSecurityTv = null;
    target.mHaveAccumulationFundTv = null;
    target.mHaveCartTv = null;
    target.mHaveSesameTv = null;
    target.mMicrofinanceTv = null;
    target.mHaveInsurancePolicyTv = null;
    target.mCreditSituationTv = null;
    target.mOrderStatusTv = null;
    target.mContactCustomerTv = null;
  }
}
