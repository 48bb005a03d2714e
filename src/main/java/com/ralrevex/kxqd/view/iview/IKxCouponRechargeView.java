/*
 * Declares the same coupon-list callback as IKxCouponView under a separate type.
 */
package com.ralrevex.kxqd.view.iview;

import com.ralrevex.kxqd.bean.KxCoupon;

import java.util.List;

public interface IKxCouponRechargeView extends IKxBaseSignView {
    /**
     * 获取优惠卷成功
     * @param list  优惠卷列表
     */
    void onGetCouponSuccess(List<KxCoupon> list);
}
