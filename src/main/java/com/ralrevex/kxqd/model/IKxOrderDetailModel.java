/*
 * Declares an order detail lookup and the order-grab request, each taking string parameters and an
 * OkGo callback.
 */
package com.ralrevex.kxqd.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface IKxOrderDetailModel {

    /**
     * 订单详情
     */
    void selectOrderDetail(Map<String,String> map, Callback callback);

    /**
     * 给单-抢单
     */
    void snatchOrder(Map<String,String> map, Callback callback);
}
