/*
 * Stand-in for the QQ SDK's IUiListener (com.tencent.tauth, not served by any registry): the
 * result listener of a QQ share.
 */
package com.tencent.tauth;

/**
 * Told how a QQ share ended.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
