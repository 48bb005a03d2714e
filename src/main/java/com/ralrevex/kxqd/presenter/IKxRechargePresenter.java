/*
 * Declares selectRechargeInfo with no arguments, plus wechatPayInfo and alipayInfo, which take
 * string parameter maps.
 */
package com.ralrevex.kxqd.presenter;

import java.util.Map;

public interface IKxRechargePresenter {
    void selectRechargeInfo();
    void wechatPayInfo(Map<String, String> params);
    void alipayInfo(Map<String, String> params);
}
