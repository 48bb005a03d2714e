/*
 * Connects the whole-row view and the name TextView of the main option holder to their ids, and
 * clears both fields on unbind. Both lookups are required, and a second unbind throws because the
 * target is already null.
 */
package com.ralrevex.kxqd.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrevex.kxqd.R;

public class KxMainOptionAdapter$MainOptionViewHolder_ViewBinding implements Unbinder {
  private KxMainOptionAdapter.MainOptionViewHolder target;

  public KxMainOptionAdapter$MainOptionViewHolder_ViewBinding(KxMainOptionAdapter.MainOptionViewHolder target,
      View source) {
    this.target = target;

    // Looked up as a plain View, so item_view may be of any view type.
    target.mItemView = Utils.findRequiredView(source, R.id.item_view, "field 'mItemView'");
    target.mOptionNameTv = Utils.findRequiredViewAsType(source, R.id.text, "field 'mOptionNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    KxMainOptionAdapter.MainOptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemView = null;
    target.mOptionNameTv = null;
  }
}
