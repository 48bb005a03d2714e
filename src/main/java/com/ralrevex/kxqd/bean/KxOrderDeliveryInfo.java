package com.ralrevex.kxqd.bean;

import java.io.Serializable;

/**
 * Saved order-dispatch settings; keys match the parameters the settings are saved with. id 0
 * means nothing is stored yet.
 */
public class KxOrderDeliveryInfo implements Serializable {

    private int id;
    /**
     * 1 on, 0 off.
     */
    private int status;
    private String city;
    private int max_count;
    /**
     * Loan amount in units of 万.
     */
    private int min_amount;
    private int max_amount;
    private int min_age;
    private int max_age;
    /**
     * Comma-separated label codes 1 to 7, e.g. "2,5".
     */
    private String label;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getCity() {
        return city;
    }

    public int getMax_count() {
        return max_count;
    }

    public int getMin_amount() {
        return min_amount;
    }

    public int getMax_amount() {
        return max_amount;
    }

    public int getMin_age() {
        return min_age;
    }

    public int getMax_age() {
        return max_age;
    }

    public String getLabel() {
        return label;
    }
}
