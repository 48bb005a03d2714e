/*
 * Fetches the user's invite records with a GET request that carries the token header, sends the
 * caller's map as query parameters, and passes the response to the caller's callback.
 */
package com.ralrevex.kxqd.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.ralrevex.kxqd.model.IKxInviteRecordModel;
import com.ralrevex.kxqd.utils.KxSPreferencesUtil;

import java.util.Map;

/**
 * 获取邀请记录
 */

public class KxInviteRecordModelImpl implements IKxInviteRecordModel {
    @Override
    public void selectInviteRecord(Map<String, String> map, Callback callback) {
        // The token header is read when the request is made, so the request uses whichever token
        // is stored at that moment.
        OkGo.<String>get("http://server.example/api/mobile/customer/invite/list")
                .headers("Json-Web-Token", KxSPreferencesUtil.getInstance().getToken())
                .params(map)
                .execute(callback);
    }
}
