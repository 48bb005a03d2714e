package com.ralrevex.kxqd.bean;

import java.io.Serializable;

/**
 * Balance transaction; type "0" is spending, "1" income, and amount is shown as the server's text.
 */
public class KxTransitionRecord implements Serializable {

    private String type;
    private String amount;
    private String remark;
    private String created_at;

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreated_at() {
        return created_at;
    }
}
