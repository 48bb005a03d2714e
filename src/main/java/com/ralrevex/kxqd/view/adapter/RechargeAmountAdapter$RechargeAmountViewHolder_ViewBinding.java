/*
 * Connects a RechargeAmountViewHolder to the views of one row layout and later detaches them. The
 * constructor looks up three views by id in source and stores them in the holder's fields. unbind
 * clears those fields and the saved target.
 */
package com.ralrevex.kxqd.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrevex.kxqd.R;

public class RechargeAmountAdapter$RechargeAmountViewHolder_ViewBinding implements Unbinder {
  private RechargeAmountAdapter.RechargeAmountViewHolder target;

  public RechargeAmountAdapter$RechargeAmountViewHolder_ViewBinding(RechargeAmountAdapter.RechargeAmountViewHolder target,
      View source) {
    this.target = target;

    // A view that is missing from the layout makes the lookup throw, and the message names the
    // field it was meant for.
    target.itemView = Utils.findRequiredView(source, R.id.item_view, "field 'itemView'");
    target.mRechargeNumberTv = Utils.findRequiredViewAsType(source, R.id.recharge_number, "field 'mRechargeNumberTv'", TextView.class);
    target.mGiftAmountTv = Utils.findRequiredViewAsType(source, R.id.gift_amount, "field 'mGiftAmountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeAmountAdapter.RechargeAmountViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.mRechargeNumberTv = null;
    target.mGiftAmountTv = null;
  }
}
