/*
 * Receives the fetched coupon list, plus the inherited dialog, error and token callbacks.
 */
package com.ralrevex.kxqd.view.iview;

import com.ralrevex.kxqd.bean.KxCoupon;

import java.util.List;

public interface IKxCouponView extends IKxBaseSignView {
    /**
     * 获取优惠卷列表
     * @param list  优惠卷列表
     */
    void onGetCouponSuccess(List<KxCoupon> list);
}
