/*
 * Fetches the user's transaction records with a GET request, sending the caller's map as query
 * parameters and the token header.
 */
package com.ralrevex.kxqd.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.ralrevex.kxqd.model.IKxTransitionRecordModel;
import com.ralrevex.kxqd.utils.KxSPreferencesUtil;

import java.util.Map;

/**
 * 获取交易记录
 */

public class KxTransitionRecordModelImpl implements IKxTransitionRecordModel {
    @Override
    public void selectTransitionRecord(Map<String, String> map, Callback callback) {
        // Each map entry becomes a query parameter, and an empty map requests the list with no
        // filters.
        OkGo.<String>get("http://server.example/api/mobile/customer/trade/list")
                .headers("Json-Web-Token", KxSPreferencesUtil.getInstance().getToken())
                .params(map)
                .execute(callback);
    }
}
