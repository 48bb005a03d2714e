/*
 * Declares three dispatch-setting requests: reading the settings, toggling the switch, and saving
 * the settings, the last two from maps of mixed value types.
 */
package com.ralrevex.kxqd.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface IKxOrderDeliveryModel {
    /**
     * 获取网上派单设置
     */
    void selectOrderDeliverySettings(Callback callback);
    /**
     * 网上派单开关
     */
    void orderDeliverySwitch(Map<String, Object> map, Callback callback);
    /**
     * 网上派单设置
     */
    void setOrderDeliverySettings(Map<String, Object> map, Callback callback);
}
