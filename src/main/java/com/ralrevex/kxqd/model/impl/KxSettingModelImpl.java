/*
 * Deletes the user's account with a POST that carries only the token header and no body.
 */
package com.ralrevex.kxqd.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.ralrevex.kxqd.model.IKxSettingModel;
import com.ralrevex.kxqd.utils.KxSPreferencesUtil;

/**
 * 注销账户
 */

public class KxSettingModelImpl implements IKxSettingModel {
    @Override
    public void deleteAccount(Callback callback) {
        // With no body set, the request is identified by its URL and token header alone.
        OkGo.<String>post("http://server.example/api/mobile/v1/cacnel/account")
                .headers("Json-Web-Token", KxSPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }
}
