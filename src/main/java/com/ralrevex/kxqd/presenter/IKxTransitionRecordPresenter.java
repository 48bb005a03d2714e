/*
 * Declares selectTransitionRecord, which takes a map of string request parameters.
 */
package com.ralrevex.kxqd.presenter;

import java.util.Map;

public interface IKxTransitionRecordPresenter {
    /**
     * 获取兑换记录
     *
     * @param params
     */
    void selectTransitionRecord(Map<String, String> params);
}
