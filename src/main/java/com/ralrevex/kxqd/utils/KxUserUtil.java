/*
 * Answers whether a user session is stored, and ends it, using values kept by KxSPreferencesUtil.
 */
package com.ralrevex.kxqd.utils;

import android.text.TextUtils;

public class KxUserUtil {
    /**
     *   用户是否已经登录
     */
    public static final boolean isLogin() {
        // Logged in needs a non-zero uid plus a non-empty token and telephone; any one missing
        // means false.
        return !(KxSPreferencesUtil.getInstance().getUid() == 0
                || TextUtils.isEmpty(KxSPreferencesUtil.getInstance().getToken())
                || TextUtils.isEmpty(KxSPreferencesUtil.getInstance().getTelephone()));
    }

    /**
     * 用户退出
     */
    public static final void userSignOut() {
        KxSPreferencesUtil.getInstance().logout();
    }
}
