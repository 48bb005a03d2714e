/*
 * Declares four operations: selectCoupon and selectUserinfo take Object-valued maps, while
 * selectOrderDetail and snatchOrder take string maps.
 */
package com.ralrevex.kxqd.presenter;

import java.util.Map;

public interface IKxOrderDetailPresenter {
    void selectCoupon(Map<String, Object> params);
    void selectOrderDetail(Map<String, String> params);
    void snatchOrder(Map<String, String> params);
    void selectUserinfo(Map<String, Object> params);
}
