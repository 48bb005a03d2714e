/*
 * Serializable holder for a single string pay parameter, null until setPayParam is called.
 */
package com.ralrevex.kxqd.bean;

import java.io.Serializable;

public class KxAlipayInfo implements Serializable {

    private String payParam;

    public String getPayParam() {
        return payParam;
    }

    public void setPayParam(String payParam) {
        this.payParam = payParam;
    }

}
