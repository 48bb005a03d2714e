/*
 * Serializable wrapper pairing one KxCustomerDetail with three time values kept as raw strings.
 * Nothing here parses or compares those values, and every field stays null until its setter runs.
 */
package com.ralrevex.kxqd.bean;

import java.io.Serializable;

public class KxCustomerData implements Serializable {

    /**
     * Held by reference: the getter returns this same object, so changes made through it show in
     * this wrapper.
     */
    private KxCustomerDetail data;
    private String cancel_gt_time;
    private String cancel_lt_time;
    private String cancal_coupon_valid_time;

    public KxCustomerDetail getData() {
        return data;
    }

    public void setData(KxCustomerDetail data) {
        this.data = data;
    }

    public String getCancel_gt_time() {
        return cancel_gt_time;
    }

    public void setCancel_gt_time(String cancel_gt_time) {
        this.cancel_gt_time = cancel_gt_time;
    }

    public String getCancel_lt_time() {
        return cancel_lt_time;
    }

    public void setCancel_lt_time(String cancel_lt_time) {
        this.cancel_lt_time = cancel_lt_time;
    }

    public String getCancal_coupon_valid_time() {
        return cancal_coupon_valid_time;
    }

    public void setCancal_coupon_valid_time(String cancal_coupon_valid_time) {
        this.cancal_coupon_valid_time = cancal_coupon_valid_time;
    }

}
