/*
 * Looks up the name TextView in a city row's view and stores it in the row holder, then clears it
 * again on unbind. Unbind works only once: a second call finds the target already null and throws.
 */
package com.ralrevex.kxqd.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrevex.kxqd.R;

public class KxCityAdapter$CityViewHolder_ViewBinding implements Unbinder {
  private KxCityAdapter.CityViewHolder target;

  public KxCityAdapter$CityViewHolder_ViewBinding(KxCityAdapter.CityViewHolder target, View source) {
    this.target = target;

    target.mCityNameTv = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'mCityNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    KxCityAdapter.CityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCityNameTv = null;
  }
}
