/*
 * Declares a query for the user's transaction records using string parameters and an OkGo
 * callback.
 */
package com.ralrevex.kxqd.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface IKxTransitionRecordModel {
    /**
     * 获取交易记录
     */
    void selectTransitionRecord(Map<String, String> map,Callback callback);
}
