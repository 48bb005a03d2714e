/*
 * Callbacks for one customer's page: its details arrive as a KxCustomerData, and two actions
 * report success with no payload.
 */
package com.ralrevex.kxqd.view.iview;

import com.ralrevex.kxqd.bean.KxCustomerData;

public interface IKxCustomerDetailView extends IKxBaseSignView {
    /**
     * 获取客户详情成功
     * @param data  客户详情
     */
    void onGetCustomerDetailSuccess(KxCustomerData data);

    /**
     * 订单退货成功
     */
    void onReturnOrderSuccess();

    /**
     * 贷款申请成功
     */
    void onCustomerLoanSuccess();
}
