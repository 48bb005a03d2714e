/*
 * Requests the coupon list by posting the caller's filter map as a JSON body, with the token
 * header, and hands the response to the callback.
 */
package com.ralrevex.kxqd.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.ralrevex.kxqd.model.IKxCouponModel;
import com.ralrevex.kxqd.utils.KxSPreferencesUtil;

import java.util.Map;

/**
 * 获取优惠券列表
 */

public class KxCouponModelImpl implements IKxCouponModel {

    @Override
    public void selectCoupon(Map<String, Object> map, Callback callback) {
        // Gson writes each value by its runtime type, so an Integer 1 is sent as 1 and a String
        // "1" as "1".
        Gson gson =  new Gson();
        OkGo.<String>post("http://server.example/api/mobile/v3/customer/coupon/list")
                .headers("Json-Web-Token", KxSPreferencesUtil.getInstance().getToken())
                .upJson(gson.toJson(map))
                .execute(callback);
    }
}
