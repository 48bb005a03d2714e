package com.ralrevex.kxqd.bean;

/**
 * Outcome of a WeChat payment, delivered to the recharge screen as a sticky EventBus event.
 */
public class KxWechatPayResult {

    private boolean success;

    public KxWechatPayResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
