/*
 * Binds the view with id web_view into the activity's mWebView field and clears that field again
 * on unbind; the one-argument constructor looks the view up in the window's decor view. unbind
 * works only once, and a second call throws because target is already null.
 */
package com.ralrevex.kxqd.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrevex.kxqd.R;

public class KxWebViewActivity_ViewBinding implements Unbinder {
  private KxWebViewActivity target;

  public KxWebViewActivity_ViewBinding(KxWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KxWebViewActivity_ViewBinding(KxWebViewActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    KxWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
