/*
 * Declares selectInviteRecord, which takes a map of string request parameters.
 */
package com.ralrevex.kxqd.presenter;

import java.util.Map;

public interface IKxInviteRecordPresenter {
    /**
     * 获取邀请记录
     *
     * @param params
     */
    void selectInviteRecord(Map<String, String> params);
}
