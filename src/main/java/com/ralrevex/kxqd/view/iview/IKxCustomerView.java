/*
 * Receives the customer list, plus a payload-free loan success signal like
 * IKxCustomerDetailView's.
 */
package com.ralrevex.kxqd.view.iview;

import com.ralrevex.kxqd.bean.KxCustomer;

import java.util.List;

public interface IKxCustomerView extends IKxBaseSignView {
    /**
     * 获取客户列表成功
     * @param list  客户列表
     */
    void onGetCustomerSuccess(List<KxCustomer> list);

    /**
     * 贷款申请成功
     */
    void onCustomerLoanSuccess();
}
