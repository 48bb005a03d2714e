/*
 * Reads the recharge info with a GET request and submits a recharge by posting the caller's string
 * map as JSON, both with the token header.
 */
package com.ralrevex.kxqd.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.ralrevex.kxqd.model.IKxRechargeModel;
import com.ralrevex.kxqd.utils.KxSPreferencesUtil;

import java.util.Map;

/**
 * 获取充值信息查询
 */

public class KxRechargeModelImpl implements IKxRechargeModel {
    @Override
    public void selectRechargeInfo(Callback callback) {
        // Sends no parameters; the response goes to the callback unparsed.
        OkGo.<String>get("http://server.example/api/mobile/v2/deposit/info")
                .headers("Json-Web-Token", KxSPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }

    @Override
    public void rechargeInfo(Map<String, String> map, Callback callback) {
        Gson gson =  new Gson();
        // Every map value is a String, so each field in the body is quoted, for example
        // {"a":"100"}.
        OkGo.<String>post("http://server.example/api/mobile/v2/deposit/add")
                .headers("Json-Web-Token", KxSPreferencesUtil.getInstance().getToken())
                .upJson(gson.toJson(map))
                .execute(callback);
    }
}
