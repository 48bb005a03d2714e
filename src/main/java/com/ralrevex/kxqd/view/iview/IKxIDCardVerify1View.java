/*
 * Receives user info; unlike its siblings, it extends no base view interface.
 */
package com.ralrevex.kxqd.view.iview;

import com.ralrevex.kxqd.bean.KxUserinfo;

public interface IKxIDCardVerify1View {
    /**
     * 获取用户信息成功
     * @param userInfo  用户信息
     */
    void onGetUserinfoSuccess(KxUserinfo userInfo);
}
