/*
 * Declares three order requests: a list query, a detail lookup and a return. Each takes string
 * parameters and an OkGo callback.
 */
package com.ralrevex.kxqd.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface IKxCustomerModel {
    /**
     * 订单列表查询
     */
    void selectCustomer(Map<String, String> map, Callback callback);
    /**
     * 订单详情查询
     */
    void selectCustomerDetail(Map<String, String> map, Callback callback);
    /**
     * 退货
     */
    void returnOrder(Map<String, String> map, Callback callback);
}
