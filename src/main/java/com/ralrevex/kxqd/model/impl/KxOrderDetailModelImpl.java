/*
 * Fetches an order's detail and grabs an order. Each posts the caller's string map as JSON with
 * the token header.
 */
package com.ralrevex.kxqd.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.ralrevex.kxqd.model.IKxOrderDetailModel;
import com.ralrevex.kxqd.utils.KxSPreferencesUtil;

import java.util.Map;

/**
 * 获取订单详情
 */

public class KxOrderDetailModelImpl implements IKxOrderDetailModel {

    @Override
    public void selectOrderDetail(Map<String,String> map, Callback callback) {
        Gson gson =  new Gson();
        // Uses the goods/detail endpoint, which differs from the customer/goods/detail endpoint
        // used in KxCustomerModelImpl.
        OkGo.<String>post("http://server.example/api/mobile/goods/detail")
                .headers("Json-Web-Token", KxSPreferencesUtil.getInstance().getToken())
                .upJson(gson.toJson(map))
                .execute(callback);
    }

    @Override
    public void snatchOrder(Map<String, String> map, Callback callback) {
        Gson gson =  new Gson();
        // This method returns before the response arrives, so only the callback learns whether the
        // grab succeeded.
        OkGo.<String>post("http://server.example/api/mobile/customer/goods/buy")
                .headers("Json-Web-Token", KxSPreferencesUtil.getInstance().getToken())
                .upJson(gson.toJson(map))
                .execute(callback);
    }
}
