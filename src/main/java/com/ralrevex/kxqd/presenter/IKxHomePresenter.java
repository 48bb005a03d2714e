/*
 * Declares three operations: selectHomeBanner, selectLoanList with string parameters, and
 * selectUnreadCount.
 */
package com.ralrevex.kxqd.presenter;

import java.util.Map;

public interface IKxHomePresenter {
    void selectHomeBanner();
    void selectLoanList(Map<String, String> params);
    void selectUnreadCount();
}
