/*
 * Callbacks for grabbing an order. Detail, coupons and user info arrive as data, and a grab
 * attempt ends in one of three payload-free outcomes: success, insufficient balance, or the order
 * already taken.
 */
package com.ralrevex.kxqd.view.iview;

import com.ralrevex.kxqd.bean.KxCoupon;
import com.ralrevex.kxqd.bean.KxOrderDetail;
import com.ralrevex.kxqd.bean.KxUserinfo;

import java.util.List;

public interface IKxOrderDetailView extends IKxBaseSignView {
    /**
     * 获取订单详情成功
     * @param orderDetail   订单详情
     */
    void onGetOrderDetailSuccess(KxOrderDetail orderDetail);

    /**
     * 获取优惠卷信息成功
     * @param list  优惠卷信息
     */
    void onGetCouponSuccess(List<KxCoupon> list);

    /**
     * 获取用户信息成功
     * @param userinfo  用户信息
     */
    void onGetUserinfoSuccess(KxUserinfo userinfo);

    /**
     * 余额不足
     */
    void onBalanceNotEnough();

    /**
     * 订单已经被其他人抢走
     */
    void onOrderSnatchByOther();

    /**
     * 抢单成功
     */
    void onSnatchOrderSuccess();
}
