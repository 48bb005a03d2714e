package com.ralrevex.kxqd.bean;

/**
 * Detail of one home-list loan before it is bought: the list keys plus the fields only the detail
 * page shows.
 */
public class KxOrderDetail extends KxHomeLoan {

    private String mobile;
    private int age;
    private int weilidai_amount;

    public String getMobile() {
        return mobile;
    }

    public int getAge() {
        return age;
    }

    public int getWeilidai_amount() {
        return weilidai_amount;
    }
}
