package com.ralrevex.kxqd.bean;

import java.io.Serializable;

/**
 * Invited account; status is the text shown in the row as is.
 */
public class KxInviteItem implements Serializable {

    private String mobile;
    private String created_at;
    private String status;

    public String getMobile() {
        return mobile;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getStatus() {
        return status;
    }
}
