/*
 * Serializable wrapper around one list of KxCoupon items; the list is null until set.
 */
package com.ralrevex.kxqd.bean;

import java.io.Serializable;
import java.util.List;

public class KxCouponData implements Serializable {

    private List<KxCoupon> list;

    public List<KxCoupon> getList() {
        return list;
    }

    public void setList(List<KxCoupon> list) {
        this.list = list;
    }
}
