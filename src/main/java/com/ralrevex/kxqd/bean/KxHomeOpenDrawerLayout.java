/*
 * Serializable pair of two strings with a readable toString; both fields are null until set.
 */
package com.ralrevex.kxqd.bean;

import java.io.Serializable;

public class KxHomeOpenDrawerLayout implements Serializable {

    private String amountScope;
    private String customerQualifications;

    public String getAmountScope() {
        return amountScope;
    }

    public void setAmountScope(String amountScope) {
        this.amountScope = amountScope;
    }

    public String getCustomerQualifications() {
        return customerQualifications;
    }

    public void setCustomerQualifications(String customerQualifications) {
        this.customerQualifications = customerQualifications;
    }

    @Override
    public String toString() {
        // The label reads HomeConditions, not the class name, and null fields print as the text
        // null inside quotes. For example, amountScope "a" with no qualifications gives
        // HomeConditions{amountScope='a', customerQualifications='null'}.
        return "HomeConditions{"
                + "amountScope='"
                + amountScope
                + '\''
                + ", customerQualifications='"
                + customerQualifications
                + '\''
                + '}';
    }

}
