package com.ralrevex.kxqd.bean;

import java.io.Serializable;

/**
 * Number of unread messages for the home badge.
 */
public class KxMessageUnreadCount implements Serializable {

    private int count;

    public int getCount() {
        return count;
    }
}
