/*
 * Declares account deletion, which takes only an OkGo callback and no parameters.
 */
package com.ralrevex.kxqd.model;

import com.lzy.okgo.callback.Callback;

public interface IKxSettingModel {
    /**
     * 注销账户
     */
    void deleteAccount( Callback callback);
}
