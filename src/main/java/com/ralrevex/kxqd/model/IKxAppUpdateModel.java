/*
 * Declares the app version check, whose response is handed to an OkGo callback.
 */
package com.ralrevex.kxqd.model;

import com.lzy.okgo.callback.Callback;

public interface IKxAppUpdateModel {
    /**
     * APP版本检测
     */
    void appUpdateCheck(Callback callback);
}
