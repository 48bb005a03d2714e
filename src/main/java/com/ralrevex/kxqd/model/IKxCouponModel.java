/*
 * Declares a coupon list query that takes a map of filter values and an OkGo callback.
 */
package com.ralrevex.kxqd.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface IKxCouponModel {
    /**
     * 优惠券列表查询
     */
    void selectCoupon(Map<String, Object> map, Callback callback);
}
