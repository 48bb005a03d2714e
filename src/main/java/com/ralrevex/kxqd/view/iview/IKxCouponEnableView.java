/*
 * Receives a coupon list through the same single callback as the other coupon views.
 */
package com.ralrevex.kxqd.view.iview;

import com.ralrevex.kxqd.bean.KxCoupon;

import java.util.List;

public interface IKxCouponEnableView extends IKxBaseSignView {
    /**
     * 获取优惠卷成功
     * @param list  优惠卷列表
     */
    void onGetCouponSuccess(List<KxCoupon> list);
}
