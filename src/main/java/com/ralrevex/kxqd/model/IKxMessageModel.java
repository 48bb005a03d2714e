/*
 * Declares the message list query, marking messages as read, and the unread count query, each
 * answered through an OkGo callback.
 */
package com.ralrevex.kxqd.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface IKxMessageModel {
    /**
     * 获取消息列表
     */
    void selectMessage(Map<String, String> map,Callback callback);
    /**
     * 设为已读
     */
    void readMessage(Map<String, String> map,Callback callback);

    /**
     * 获取未读消息数
     */
    void selectUnreadMessageCount(Callback callback);
}
