package com.ralrevex.kxqd.presenter;

import java.util.Map;

/**
 * Presenter for login: sending a code, loading user info and logging in.
 */
public interface IKxLoginPresenter {
    /**
     * 获取验证码
     *
     * @param params
     */
    void getCode(Map<String, Object> params);
    /**
     * 获取用户信息
     *
     * @param params
     */
    void selectUserinfo(Map<String, Object> params);
    /**
     * 登录
     *
     * @param params
     */
    void login(Map<String, Object> params);
}
