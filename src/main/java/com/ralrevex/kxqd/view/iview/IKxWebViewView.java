/*
 * Adds nothing to IKxBaseView, so it has no token-invalid callback.
 */
package com.ralrevex.kxqd.view.iview;

public interface IKxWebViewView extends IKxBaseView {
}
