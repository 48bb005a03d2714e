/*
 * Callbacks for the login flow: code sent, login result and user info. It extends IKxBaseView
 * only, so it has no token-invalid callback.
 */
package com.ralrevex.kxqd.view.iview;

import com.ralrevex.kxqd.bean.KxLoginInfo;
import com.ralrevex.kxqd.bean.KxUserinfo;

public interface IKxLoginView extends IKxBaseView {
    /**
     * 登陆成功
     * @param info  登陆的返回值
     */
    void onLoginSuccess(KxLoginInfo info);

    /**
     * 验证码发送成功
     */
    void onGetAuthcodeSuccess();

    /**
     *  获取用户信息成功
     * @param kxUserinfo    用户信息
     */
    void onGetUserinfoSuccess(KxUserinfo kxUserinfo);
}
