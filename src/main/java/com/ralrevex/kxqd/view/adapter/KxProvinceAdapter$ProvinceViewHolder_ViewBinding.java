/*
 * Connects the province name TextView of the province holder to its id and clears it on unbind.
 * The lookup is required, and unbinding twice throws because the target is already cleared.
 */
package com.ralrevex.kxqd.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrevex.kxqd.R;

public class KxProvinceAdapter$ProvinceViewHolder_ViewBinding implements Unbinder {
  private KxProvinceAdapter.ProvinceViewHolder target;

  public KxProvinceAdapter$ProvinceViewHolder_ViewBinding(KxProvinceAdapter.ProvinceViewHolder target,
      View source) {
    this.target = target;

    target.mProvinceNameTv = Utils.findRequiredViewAsType(source, R.id.province_name, "field 'mProvinceNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    KxProvinceAdapter.ProvinceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProvinceNameTv = null;
  }
}
