package com.ralrevex.kxqd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of invite records under a "list" key; list may be null if absent.
 */
public class KxInviteData implements Serializable {

    private List<KxInviteItem> list;

    public List<KxInviteItem> getList() {
        return list;
    }
}
