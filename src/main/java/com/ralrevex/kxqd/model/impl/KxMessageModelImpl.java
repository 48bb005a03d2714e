/*
 * Handles the user's messages. The list and the unread count are GET requests with the token
 * header, and marking messages as read posts the caller's map as JSON. Nothing here refreshes the
 * count after a read call, so a caller that needs an updated count must request it again after the
 * read callback reports success.
 */
package com.ralrevex.kxqd.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.ralrevex.kxqd.model.IKxMessageModel;
import com.ralrevex.kxqd.utils.KxSPreferencesUtil;

import java.util.Map;

/**
 * 获取消息列表
 */

public class KxMessageModelImpl implements IKxMessageModel {

    @Override
    public void selectMessage(Map<String,String> map,Callback callback) {
        // The map becomes query parameters on the list URL; an empty map requests the list without
        // filters.
        OkGo.<String>get("http://server.example/api/mobile/v2/customer/message/list")
                .headers("Json-Web-Token", KxSPreferencesUtil.getInstance().getToken())
                .params(map)
                .execute(callback);
    }

    @Override
    public void readMessage(Map<String,String> map, Callback callback) {
        Gson gson =  new Gson();
        // Every map value is a String, so each field in the JSON body is quoted.
        OkGo.<String>post("http://server.example/api/mobile/customer/message/read")
                .headers("Json-Web-Token", KxSPreferencesUtil.getInstance().getToken())
                .upJson(gson.toJson(map))
                .execute(callback);
    }

    @Override
    public void selectUnreadMessageCount(Callback callback) {
        // Sends no parameters besides the token header.
        OkGo.<String>get("http://server.example/api/mobile/customer/message/info")
                .headers("Json-Web-Token", KxSPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }
}
