/*
 * Receives the transaction record list, plus the inherited dialog, error and token callbacks.
 */
package com.ralrevex.kxqd.view.iview;

import com.ralrevex.kxqd.bean.KxTransitionRecord;

import java.util.List;

public interface IKxTransitionRecordView extends IKxBaseSignView {
    /**
     * 获取交易记录成功
     * @param list  交易记录
     */
    void onGetTransitionRecordSuccess(List<KxTransitionRecord> list);
}
