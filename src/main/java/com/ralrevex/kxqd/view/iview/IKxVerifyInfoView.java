/*
 * Receives user info, plus the inherited dialog, error and token callbacks.
 */
package com.ralrevex.kxqd.view.iview;

import com.ralrevex.kxqd.bean.KxUserinfo;

public interface IKxVerifyInfoView extends IKxBaseSignView {
    /**
     * 获取用户信息成功
     * @param userinfo  用户信息
     */
    void onGetUserinfoSuccess(KxUserinfo userinfo);
}
