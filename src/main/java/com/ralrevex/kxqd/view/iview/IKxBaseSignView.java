/*
 * Extends the base view callbacks with one for an expired or invalid token.
 */
package com.ralrevex.kxqd.view.iview;

public interface IKxBaseSignView extends IKxBaseView {
    /**
     * token过期或者token无效
     */
    void onTokenInvalid();
}
