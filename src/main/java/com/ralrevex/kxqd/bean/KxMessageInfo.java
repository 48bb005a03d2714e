package com.ralrevex.kxqd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of messages under a "list" key; list may be null if absent.
 */
public class KxMessageInfo implements Serializable {

    private List<KxKdcrMessage> list;

    public List<KxKdcrMessage> getList() {
        return list;
    }
}
