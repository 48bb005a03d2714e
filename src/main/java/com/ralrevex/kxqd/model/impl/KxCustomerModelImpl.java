/*
 * Sends three requests about the user's orders, each with the token header. The list is fetched by
 * GET with query parameters, while the detail lookup and the cancel are posted as JSON bodies.
 * Each method passes the caller's callback straight to OkGo, so parsing and error handling stay
 * with the caller.
 */
package com.ralrevex.kxqd.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.ralrevex.kxqd.model.IKxCustomerModel;
import com.ralrevex.kxqd.utils.KxSPreferencesUtil;

import java.util.Map;

/**
 * 获取订单列表
 */

public class KxCustomerModelImpl implements IKxCustomerModel {

    @Override
    public void selectCustomer(Map<String, String> map, Callback callback) {
        // The entries go into the query string, not a body, unlike the two POST methods below.
        OkGo.<String>get("http://server.example/api/mobile/customer/goods/list")
                .headers("Json-Web-Token", KxSPreferencesUtil.getInstance().getToken())
                .params(map)
                .execute(callback);
    }

    @Override
    public void selectCustomerDetail(Map<String, String> map, Callback callback) {
        // Every value is a String, so Gson quotes each field, for example {"a":"5"}.
        Gson gson =  new Gson();
        OkGo.<String>post("http://server.example/api/mobile/customer/goods/detail")
                .headers("Json-Web-Token", KxSPreferencesUtil.getInstance().getToken())
                .upJson(gson.toJson(map))
                .execute(callback);
    }

    @Override
    public void returnOrder(Map<String, String> map, Callback callback) {
        Gson gson =  new Gson();
        // Builds the same kind of JSON body as the detail request but sends it to the cancel
        // endpoint. The outcome reaches only the callback.
        OkGo.<String>post("http://server.example/api/mobile/customer/goods/cancel")
                .headers("Json-Web-Token", KxSPreferencesUtil.getInstance().getToken())
                .upJson(gson.toJson(map))
                .execute(callback);
    }
}
