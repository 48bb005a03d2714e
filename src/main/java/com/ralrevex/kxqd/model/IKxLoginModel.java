/*
 * Declares the SMS verification code request and the code login, each taking a map and an OkGo
 * callback.
 */
package com.ralrevex.kxqd.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface IKxLoginModel {
    /**
     * 验证码获取
     */
    void getCode(Map<String, Object> map, Callback callback);
    /**
     * 验证码登录
     */
    void login(Map<String, Object> map, Callback callback);
}
