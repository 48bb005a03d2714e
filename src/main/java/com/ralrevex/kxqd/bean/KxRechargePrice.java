package com.ralrevex.kxqd.bean;

import java.io.Serializable;

/**
 * Recharge option: original_amount coins for the price final_amount, with a remark such as a
 * bonus text.
 */
public class KxRechargePrice implements Serializable {

    private int id;
    private int original_amount;
    private float final_amount;
    private String remark;

    public int getId() {
        return id;
    }

    public int getOriginal_amount() {
        return original_amount;
    }

    public float getFinal_amount() {
        return final_amount;
    }

    public String getRemark() {
        return remark;
    }
}
