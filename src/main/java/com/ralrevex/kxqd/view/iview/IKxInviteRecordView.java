/*
 * Receives the invite record list, plus the inherited dialog, error and token callbacks.
 */
package com.ralrevex.kxqd.view.iview;

import com.ralrevex.kxqd.bean.KxInviteItem;

import java.util.List;

public interface IKxInviteRecordView extends IKxBaseSignView {
    /**
     * 获取邀请记录成功
     * @param list  邀请记录列表
     */
    void onGetInviteRecordSuccess(List<KxInviteItem> list);
}
