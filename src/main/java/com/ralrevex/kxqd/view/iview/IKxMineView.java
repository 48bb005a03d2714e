/*
 * Receives user info and the coupon list as two separate results, on top of the inherited
 * callbacks.
 */
package com.ralrevex.kxqd.view.iview;

import com.ralrevex.kxqd.bean.KxCoupon;
import com.ralrevex.kxqd.bean.KxUserinfo;

import java.util.List;

public interface IKxMineView extends IKxBaseSignView {
    /**
     * 获取用户信息成功
     * @param userinfo  用户信息
     */
    void onGetUserinfoSuccess(KxUserinfo userinfo);

    /**
     * 获取优惠卷成功
     * @param list  优惠卷信息
     */
    void onGetCouponSuccess(List<KxCoupon> list);
}
