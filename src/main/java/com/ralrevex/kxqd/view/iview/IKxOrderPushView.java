/*
 * Loads the push config as KxOrderPushInfo rather than KxOrderDeliveryInfo and reports switch
 * changes; unlike the settings views, it has no save callback.
 */
package com.ralrevex.kxqd.view.iview;

import com.ralrevex.kxqd.bean.KxOrderPushInfo;

public interface IKxOrderPushView extends IKxBaseSignView {
    /**
     * 获取推送配置成功
     * @param orderPushInfo 推送配置信息
     */
    void onGetOrderPushConfigSuccess(KxOrderPushInfo orderPushInfo);

    /**
     * 设置开启或者关闭
     * @param status        开启状态
     */
    void onOrderPushSwitchSuccess(int status);
}
