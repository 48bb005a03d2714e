/*
 * Binds a KxCityActivity's content layout and city RecyclerView fields with ButterKnife; unbind
 * clears both fields and throws IllegalStateException if called a second time.
 */
package com.ralrevex.kxqd.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrevex.kxqd.R;

public class KxCityActivity_ViewBinding implements Unbinder {
  private KxCityActivity target;

  public KxCityActivity_ViewBinding(KxCityActivity target) {
    // The whole window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  public KxCityActivity_ViewBinding(KxCityActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view found is not a LinearLayout.
    target.mContentLl = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentLl'", LinearLayout.class);
    target.mCityRv = Utils.findRequiredViewAsType(source, R.id.city_recycler_view, "field 'mCityRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    KxCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentLl = null;
    target.mCityRv = null;
  }
}
