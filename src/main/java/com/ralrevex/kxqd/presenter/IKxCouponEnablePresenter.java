/*
 * Declares selectCoupon with Object-valued parameters; KxCouponEnablePresenterImpl implements it.
 */
package com.ralrevex.kxqd.presenter;

import java.util.Map;

public interface IKxCouponEnablePresenter {
    void selectCoupon(Map<String, Object> params);
}
