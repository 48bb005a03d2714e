package com.ralrevex.kxqd.bean;

import java.io.Serializable;

/**
 * Coupon; Serializable because the chosen one is returned in an Intent. coupon_money is text
 * that callers parse as a float.
 */
public class KxCoupon implements Serializable {

    private String coupon_id;
    private String coupon_money;
    private String name;
    private String remarks;
    /**
     * Times as the server sends them, e.g. "2020-01-01T10:00:00Z".
     */
    private String create_time;
    private String end_time;
    /**
     * "1" unused, "2" used, "3" expired.
     */
    private String status;

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public String getName() {
        return name;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getStatus() {
        return status;
    }
}
