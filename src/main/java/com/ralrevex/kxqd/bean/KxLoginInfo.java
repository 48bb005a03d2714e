package com.ralrevex.kxqd.bean;

import java.io.Serializable;

/**
 * Login result; result false means the code was not accepted even though the call succeeded.
 */
public class KxLoginInfo implements Serializable {

    private boolean result;
    private String jwt;
    private String invite_code;
    private int user_id;
    private String mobile;

    public boolean isResult() {
        return result;
    }

    public String getJwt() {
        return jwt;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getMobile() {
        return mobile;
    }
}
