package com.ralrevex.kxqd.bean;

/**
 * Row of the customer list: a bought order with the same keys as the customer detail, whose id
 * opens that detail.
 */
public class KxCustomer extends KxCustomerDetail {
}
