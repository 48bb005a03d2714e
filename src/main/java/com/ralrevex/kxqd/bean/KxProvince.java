package com.ralrevex.kxqd.bean;

import java.io.Serializable;

/**
 * Province in the city picker; Serializable because it is passed to the city screen in a Bundle.
 */
public class KxProvince implements Serializable {

    private String province_id;
    private String name;

    public String getProvince_id() {
        return province_id;
    }

    public String getName() {
        return name;
    }
}
