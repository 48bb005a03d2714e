/*
 * Serializable wrapper holding one KxOrderDeliveryInfo as config, null until setConfig is called.
 */
package com.ralrevex.kxqd.bean;

import java.io.Serializable;

public class KxOrderDeliveryConfig implements Serializable {

    private KxOrderDeliveryInfo config;

    public KxOrderDeliveryInfo getConfig() {
        return config;
    }

    public void setConfig(KxOrderDeliveryInfo config) {
        this.config = config;
    }

}
