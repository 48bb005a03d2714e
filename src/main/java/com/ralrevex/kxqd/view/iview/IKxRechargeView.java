/*
 * Receives the recharge info and one payment payload per method: WeChat Pay's arrives as a
 * KxWechatInfo object and Alipay's as a plain String.
 */
package com.ralrevex.kxqd.view.iview;

import com.ralrevex.kxqd.bean.KxRechargeInfo;
import com.ralrevex.kxqd.bean.KxWechatInfo;

public interface IKxRechargeView extends IKxBaseSignView {
    /**
     * 获取充值信息成功
     *
     * @param rechargeInfo 充值信息
     */
    void onGetRechargeInfoSuccess(KxRechargeInfo rechargeInfo);

    /**
     * 获取微信支付信息成功
     *
     * @param wechatInfo 微信信息
     */
    void onGetWechatPayInfoSuccess(KxWechatInfo wechatInfo);

    /**
     * 获取支付宝信息成功
     *
     * @param payInfo 支付宝信息
     */
    void onGetAlipayInfoSuccess(String payInfo);
}
