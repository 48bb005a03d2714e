package com.ralrevex.kxqd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the customer list under a "list" key; list may be null if absent.
 */
public class KxCustomerInfo implements Serializable {

    private List<KxCustomer> list;

    public List<KxCustomer> getList() {
        return list;
    }
}
