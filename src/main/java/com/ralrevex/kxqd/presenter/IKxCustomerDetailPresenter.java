/*
 * Declares selectCustomerDetail and returnOrder, both taking string parameters;
 * KxCustomerDetailPresenterImpl implements them.
 */
package com.ralrevex.kxqd.presenter;

import java.util.Map;

public interface IKxCustomerDetailPresenter {
    void selectCustomerDetail(Map<String, String> params);

    void returnOrder(Map<String, String> params);
}
