/*
 * Declares selectUserinfo, uploadImage and selectCoupon, each taking a map of Object-valued
 * parameters.
 */
package com.ralrevex.kxqd.presenter;

import java.util.Map;

public interface IKxMinePresenter {
    void selectUserinfo(Map<String, Object> params);
    void uploadImage(Map<String, Object> params);
    void selectCoupon(Map<String, Object> params);
}
