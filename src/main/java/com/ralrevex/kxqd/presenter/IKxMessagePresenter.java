package com.ralrevex.kxqd.presenter;

import java.util.Map;

/**
 * Presenter for messages; readMessage takes the list position of the message being marked.
 */
public interface IKxMessagePresenter {
    /**
     * 获取消息列表
     *
     * @param params
     */
    void selectMessage(Map<String, String> params);
    /**
     * 消息已读
     *
     * @param params
     * @param position
     */
    void readMessage(Map<String, String> params, int position);
}
