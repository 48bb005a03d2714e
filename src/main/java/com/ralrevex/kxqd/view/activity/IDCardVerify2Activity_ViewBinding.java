/*
 * Binds an IDCardVerify2Activity to its layout with ButterKnife. The constructor finds the front,
 * back and hand image views and the next-step view, stores the three images in the activity's
 * fields, and routes clicks on all four views to the activity's single onClick method. Each
 * clicked view is also kept in a field here so that unbind can later detach its listener. Unbind
 * must run at most once; after it the activity's image fields are null.
 */
package com.ralrevex.kxqd.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrevex.kxqd.R;

public class IDCardVerify2Activity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected and rejected.
     */
    private IDCardVerify2Activity target;

    private View view7f09010d;
    private View view7f09010c;
    private View view7f09010e;
    private View view7f09018c;

    public IDCardVerify2Activity_ViewBinding(IDCardVerify2Activity target) {
        // Uses the window's decor view as the search root, so each id may sit anywhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public IDCardVerify2Activity_ViewBinding(final IDCardVerify2Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, naming the field and method in the
        // message, so a layout without this view fails at bind time rather than on first use.
        view = Utils.findRequiredView(source, R.id.idcard_front, "field 'mIdcardFrontIv' and method 'onClick'");
        target.mIdcardFrontIv = Utils.castView(view, R.id.idcard_front, "field 'mIdcardFrontIv'", ImageView.class);
        view7f09010d = view;
        // The debouncing listener ignores a click that arrives before the reset posted by the
        // previous click has run on the main thread, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.idcard_back, "field 'mIdcardBackIv' and method 'onClick'");
        target.mIdcardBackIv = Utils.castView(view, R.id.idcard_back, "field 'mIdcardBackIv'", ImageView.class);
        view7f09010c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.idcard_hand, "field 'mIdcardHandIv' and method 'onClick'");
        target.mIdcardHandIv = Utils.castView(view, R.id.idcard_hand, "field 'mIdcardHandIv'", ImageView.class);
        view7f09010e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The next-step view only gets a click handler; no activity field holds it.
        view = Utils.findRequiredView(source, R.id.next_step, "method 'onClick'");
        view7f09018c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        IDCardVerify2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIdcardFrontIv = null;
        target.mIdcardBackIv = null;
        target.mIdcardHandIv = null;

        // Removing the listeners drops the anonymous listeners, which hold the activity through
        // the captured target.
        view7f09010d.setOnClickListener(null);
        view7f09010d = null;
        view7f09010c.setOnClickListener(null);
        view7f09010c = null;
        view7f09010e.setOnClickListener(null);
        view7f09010e = null;
        view7f09018c.setOnClickListener(null);
        view7f09018c = null;
    }
}
