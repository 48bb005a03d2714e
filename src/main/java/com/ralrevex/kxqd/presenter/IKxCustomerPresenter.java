/*
 * Declares one operation, selectCustomer, which takes a map of string request parameters.
 */
package com.ralrevex.kxqd.presenter;

import java.util.Map;

public interface IKxCustomerPresenter {
    void selectCustomer(Map<String, String> params);
}
