package com.ralrevex.kxqd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of balance transactions under a "list" key; list may be null if absent.
 */
public class KxTransitionInfo implements Serializable {

    private List<KxTransitionRecord> list;

    public List<KxTransitionRecord> getList() {
        return list;
    }
}
