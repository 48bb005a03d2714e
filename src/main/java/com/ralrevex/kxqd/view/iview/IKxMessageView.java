/*
 * Receives the message list, and reports a message marked read by its position in that list so
 * only that item needs updating.
 */
package com.ralrevex.kxqd.view.iview;

import com.ralrevex.kxqd.bean.KxKdcrMessage;

import java.util.List;

public interface IKxMessageView extends IKxBaseSignView {
    /**
     * 获取消息列表成功
     * @param list  消息列表
     */
    void onGetMessageSuccess(List<KxKdcrMessage> list);

    /**
     * 设置消息已读成功
     * @param position  消息的位置
     */
    void onReadMessageSuccess(int position);
}
