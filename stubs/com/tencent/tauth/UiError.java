/*
 * Stand-in for the QQ SDK's UiError (com.tencent.tauth, not served by any registry): that a QQ
 * share failed.
 */
package com.tencent.tauth;

/**
 * Error handed to IUiListener.onError.
 */
public class UiError {
}
