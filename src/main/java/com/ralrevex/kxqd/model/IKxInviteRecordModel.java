/*
 * Declares a query for the user's invite records using string parameters and an OkGo callback.
 */
package com.ralrevex.kxqd.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface IKxInviteRecordModel {
    /**
     * 获取我的邀请记录
     */
    void selectInviteRecord(Map<String, String> map,Callback callback);
}
