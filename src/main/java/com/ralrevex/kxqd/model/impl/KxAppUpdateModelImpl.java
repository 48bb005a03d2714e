/*
 * Checks the app version with a GET request that carries the token from KxSPreferencesUtil and
 * passes the response to the caller's callback.
 */
package com.ralrevex.kxqd.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.ralrevex.kxqd.model.IKxAppUpdateModel;
import com.ralrevex.kxqd.utils.KxSPreferencesUtil;

/**
 * APP版本检测<br>
 */

public class KxAppUpdateModelImpl implements IKxAppUpdateModel {
    @Override
    public void appUpdateCheck(Callback callback) {
        // execute returns at once, and OkGo invokes the callback later when the request finishes
        // or fails.
        OkGo.<String>get("http://server.example/api/mobile/check/version")
                .headers("Json-Web-Token", KxSPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }
}
