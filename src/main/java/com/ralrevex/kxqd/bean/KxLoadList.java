package com.ralrevex.kxqd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the home loan list; the caller pages on with the size of this list.
 */
public class KxLoadList implements Serializable {

    private List<KxHomeLoan> list;

    public List<KxHomeLoan> getList() {
        return list;
    }
}
