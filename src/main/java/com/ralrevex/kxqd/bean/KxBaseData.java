package com.ralrevex.kxqd.bean;

import java.io.Serializable;

/**
 * Envelope of every backend reply: a success flag under "status", an error code and message for
 * failures, and the payload under "data". Parsed with a TypeToken so data gets its real type.
 */
public class KxBaseData<T> implements Serializable {

    private boolean status;
    /**
     * 0 on success; 1002 and 1005 mean an invalid token, 1003 missing parameters.
     */
    private int error_code;
    private String error_message;
    /**
     * Null when the reply carries no payload.
     */
    private T data;

    public boolean isSucceed() {
        return status;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_message() {
        return error_message;
    }

    public T getData() {
        return data;
    }
}
