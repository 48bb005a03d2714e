/*
 * Serializable flat record describing one loan entry, holding goods, amount and applicant fields
 * exactly as set, with plain accessors and no validation or derived values. It shares many field
 * names with KxCustomerDetail but differs in types: id is a String here, and good_origin_price is
 * an int while good_price is a float. Unset ints read 0, the float reads 0.0 and Strings read
 * null.
 */
package com.ralrevex.kxqd.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the field list changes the computed one and stops
 * older serialized copies from being read.
 */
public class KxHomeLoan implements Serializable {

    private int zhima;
    /**
     * A String, unlike the int id of KxCustomerDetail, so comparing ids across the two needs a
     * conversion such as Integer.parseInt, which throws on non-numeric text.
     */
    private String id;
    private int good_type;
    private String good_sn;
    /**
     * A float, so prices are held only approximately.
     */
    private float good_price;
    private int good_status;
    private int is_rush;
    private String nickname;
    /**
     * An int, so fractional amounts cannot be held.
     */
    private int amount;
    private int loan_length;
    private int loan_use;
    private String province;
    private String city;
    private int occupation;
    private int income_type;
    private int income;
    private int car;
    private int house;
    private int weilidai;
    private int social_insurance;
    private int housing_fund;
    private int insurance_information;
    /**
     * Kept as the raw string received; nothing here parses it, and it is null when unset.
     */
    private String apply_time;
    /**
     * An int beside the float good_price, so a difference such as good_origin_price - good_price
     * is computed in float: for example, 100 - 89.9f gives about 10.099998 rather than exactly
     * 10.1.
     */
    private int good_origin_price;
    private int  credit_situation;
    private  int gender;

    /**
     * The gender and credit_situation accessors are written on single lines but behave like the
     * rest: a plain read and write with no checks.
     */
    public int getGender(){return gender;}

    public void setGender(int gender){this.gender=gender;}

    public int getCredit_situation(){return credit_situation;}

    public void setCredit_situation(int credit_situation){this.credit_situation=credit_situation;}

    public int getZhima() {
        return zhima;
    }

    public void setZhima(int zhima) {
        this.zhima = zhima;
    }

    public String getId() {
        return id;
    }

    /**
     * Stores any string, including null or empty; nothing checks its format.
     */
    public void setId(String id) {
        this.id = id;
    }

    public int getGood_type() {
        return good_type;
    }

    public void setGood_type(int good_type) {
        this.good_type = good_type;
    }

    public String getGood_sn() {
        return good_sn;
    }

    public void setGood_sn(String good_sn) {
        this.good_sn = good_sn;
    }

    public float getGood_price() {
        return good_price;
    }

    public void setGood_price(float good_price) {
        this.good_price = good_price;
    }

    public int getGood_status() {
        return good_status;
    }

    public void setGood_status(int good_status) {
        this.good_status = good_status;
    }

    public int getIs_rush() {
        return is_rush;
    }

    public void setIs_rush(int is_rush) {
        this.is_rush = is_rush;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getLoan_length() {
        return loan_length;
    }

    public void setLoan_length(int loan_length) {
        this.loan_length = loan_length;
    }

    public int getLoan_use() {
        return loan_use;
    }

    public void setLoan_use(int loan_use) {
        this.loan_use = loan_use;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getOccupation() {
        return occupation;
    }

    public void setOccupation(int occupation) {
        this.occupation = occupation;
    }

    public int getIncome_type() {
        return income_type;
    }

    public void setIncome_type(int income_type) {
        this.income_type = income_type;
    }

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public int getCar() {
        return car;
    }

    public void setCar(int car) {
        this.car = car;
    }

    public int getHouse() {
        return house;
    }

    public void setHouse(int house) {
        this.house = house;
    }

    public int getWeilidai() {
        return weilidai;
    }

    public void setWeilidai(int weilidai) {
        this.weilidai = weilidai;
    }

    public int getSocial_insurance() {
        return social_insurance;
    }

    public void setSocial_insurance(int social_insurance) {
        this.social_insurance = social_insurance;
    }

    public int getHousing_fund() {
        return housing_fund;
    }

    public void setHousing_fund(int housing_fund) {
        this.housing_fund = housing_fund;
    }

    public int getInsurance_information() {
        return insurance_information;
    }

    public void setInsurance_information(int insurance_information) {
        this.insurance_information = insurance_information;
    }

    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public int getGood_origin_price() {
        return good_origin_price;
    }

    /**
     * Accepts any int; nothing keeps it at or above good_price.
     */
    public void setGood_origin_price(int good_origin_price) {
        this.good_origin_price = good_origin_price;
    }
}
