/*
 * Declares selectOrderDeliverySettings with no arguments, plus setOrderDeliverySettings and
 * orderDeliverySwitch, which take Object-valued parameter maps.
 */
package com.ralrevex.kxqd.presenter;

import java.util.Map;

public interface IKxOrderDeliveryPresenter {
    void selectOrderDeliverySettings();
    void setOrderDeliverySettings(Map<String, Object> params);
    void orderDeliverySwitch(Map<String, Object> params);
}
