/*
 * Looks up the province screen's content layout and recycler view by id, assigns them into the
 * activity's fields, and nulls them again on unbind.
 */
package com.ralrevex.kxqd.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrevex.kxqd.R;

public class KxProvinceActivity_ViewBinding implements Unbinder {
    private KxProvinceActivity target;

    public KxProvinceActivity_ViewBinding(KxProvinceActivity target) {
        // The decor view is the search root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public KxProvinceActivity_ViewBinding(KxProvinceActivity target, View source) {
        this.target = target;

        // Throws if either id is missing or has the wrong view type.
        target.mContentLl = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentLl'", LinearLayout.class);
        target.mProvinceRv = Utils.findRequiredViewAsType(source, R.id.province_recycler_view, "field 'mProvinceRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Nulling target after the check makes a second unbind throw.
        KxProvinceActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentLl = null;
        target.mProvinceRv = null;
    }
}
