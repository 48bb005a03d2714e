/*
 * Read-only holder of five payment order strings, the timestamp included; being Serializable, it
 * can be put into a Bundle or an Intent.
 */
package com.ralrevex.kxqd.bean;

import java.io.Serializable;

/**
 * Server-signed WeChat payment order, copied into the SDK's PayReq.
 */
public class KxWechatInfo implements Serializable {

    private String partnerid;
    private String prepayId;
    private String nonceStr;
    /**
     * Kept as text, so the timestamp is passed on exactly as received, with no number parsing.
     */
    private String timeStamp;
    private String paySign;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPaySign() {
        return paySign;
    }
}
