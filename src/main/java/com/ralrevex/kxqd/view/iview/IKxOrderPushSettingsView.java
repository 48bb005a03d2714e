/*
 * Same three callbacks as IKxOrderDeliveryView, with the same KxOrderDeliveryInfo config: load,
 * switch status and save confirmation.
 */
package com.ralrevex.kxqd.view.iview;

import com.ralrevex.kxqd.bean.KxOrderDeliveryInfo;

public interface IKxOrderPushSettingsView extends IKxBaseSignView {
    /**
     * 获取推送配置成功
     * @param orderPushInfo 推送配置信息
     */
    void onGetOrderPushConfigSuccess(KxOrderDeliveryInfo orderPushInfo);

    /**
     * 设置开启或者关闭
     * @param status        开启状态
     */
    void onOrderPushSwitchSuccess(int status);

    /**
     * 保存推送设置内容
     */
    void onSaveOrderPushSettingsSuccess();
}
