/*
 * Declares selectCoupon with Object-valued parameters; KxCouponRechargePresenterImpl implements
 * it.
 */
package com.ralrevex.kxqd.presenter;

import java.util.Map;

public interface IKxCouponRechargePresenter {
    void selectCoupon(Map<String, Object> params);
}
