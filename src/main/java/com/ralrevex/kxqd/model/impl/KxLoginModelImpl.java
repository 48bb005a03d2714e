/*
 * Posts the SMS code request and the code login as JSON bodies built from the caller's maps, and
 * passes each response to its callback.
 */
package com.ralrevex.kxqd.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.ralrevex.kxqd.model.IKxLoginModel;

import java.util.Map;

/**
 * 获取验证码<br>
 * 登录<br>
 */

public class KxLoginModelImpl implements IKxLoginModel {
    @Override
    public void getCode(Map<String, Object> map,Callback callback) {
        Gson gson =  new Gson();
        // No Json-Web-Token header is attached here, unlike every other request model shown.
        OkGo.<String>post("http://server.example/api/mobile/vcode/sms")
                .upJson(gson.toJson(map))
                .execute(callback);
    }

    @Override
    public void login(Map<String, Object> map,Callback callback) {
        Gson gson =  new Gson();
        // Nothing here stores a token from the response, while the other models read theirs from
        // KxSPreferencesUtil.
        OkGo.<String>post("http://server.example/api/mobile/customer/login")
                .upJson(gson.toJson(map))
                .execute(callback);
    }

}
