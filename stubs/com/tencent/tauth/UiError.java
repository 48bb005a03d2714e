/*
 * Stand-in for the QQ SDK's UiError (com.tencent.tauth, not served by any registry): why a QQ
 * share failed.
 */
package com.tencent.tauth;

/**
 * Error handed to IUiListener.onError.
 */
public class UiError {

    public final int errorCode;

    public final String errorMessage;

    public final String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
