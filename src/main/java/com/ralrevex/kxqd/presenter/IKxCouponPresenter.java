/*
 * Declares selectCoupon with Object-valued parameters; KxCouponPresenterImpl implements it.
 */
package com.ralrevex.kxqd.presenter;

import java.util.Map;

public interface IKxCouponPresenter {
    void selectCoupon(Map<String, Object> params);
}
