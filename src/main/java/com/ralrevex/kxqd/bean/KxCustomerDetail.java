/*
 * Serializable flat record of one order together with the customer and goods fields it carries,
 * stored exactly as given. Each getter returns its field and each setter stores its argument with
 * no checks, conversion or cross-field rules, so the ranges and meanings of the numeric codes are
 * not enforced here. Unset int fields read 0, float fields 0.0 and String fields null, so a 0
 * cannot be told apart from a value that was never set. No serialVersionUID is declared, so
 * adding, removing or retyping a field changes the computed one and stops older serialized copies
 * from being read.
 */
package com.ralrevex.kxqd.bean;

import java.io.Serializable;

public class KxCustomerDetail implements Serializable {

    /**
     * An int here, while KxHomeLoan keeps its id as a String, so ids moved between the two need
     * converting.
     */
    private int id;
    private String order_sn;
    private int customer_id;
    private int good_id;
    private int coupon_receive_id;
    /**
     * An int, while payment beside it is a float, so any arithmetic mixing the two is done in
     * float.
     */
    private int coupon_money;
    /**
     * A float holds decimal amounts only approximately: 0.1f is stored as about 0.100000001.
     * Comparing payments with == or summing many of them can therefore drift.
     */
    private float payment;
    /**
     * A numeric code with no constants or checks here; any int is accepted, and an unset record
     * reads 0.
     */
    private int status;
    private int is_lend;
    /**
     * The time values in this class are kept as the raw strings received; nothing here parses
     * them, so callers must parse them, and a missing one is null.
     */
    private String payment_time;
    private String cancel_time;
    private String cancel_apply_time;
    private String created_at;
    private int good_type;
    private String good_sn;
    /**
     * The same float precision caveat as payment applies to this price.
     */
    private float good_price;
    private int good_status;
    private int is_rush;
    private String nickname;
    private String province;
    private String city;
    /**
     * No field is transient, so these identity and contact strings go into any Java serialization
     * of this object along with the rest.
     */
    private String id_card;
    private String id_card_name;
    private int gender;
    private String apply_time;
    private int age;
    /**
     * An int, so fractional amounts cannot be stored; a value such as 1000.5 would have to be
     * rounded before setting.
     */
    private int amount;
    private int loan_length;
    private int loan_use;
    private String mobile;
    private int weilidai;
    private int weilidai_amount;
    private int car;
    private int house;
    private String company;
    private int work_duration;
    private int income_type;
    private int income;
    private int occupation;
    private int social_insurance;
    private int housing_fund;
    private int insurance_information;
    private int credit_situation;
    private int household;
    /**
     * order_source and channel_source are free-text strings, unlike the int codes around them, and
     * read null when unset.
     */
    private String order_source;
    private String channel_source;

    /**
     * Kept as a String while other flags such as is_lend and is_rush are ints, so it is compared
     * as text and is null, not 0, when unset.
     */
    private String cancel_flag;
    /**
     * int flags like the others: an unset value reads 0, the same as an explicit 0.
     */
    private int zhima;
    private int is_realname;

    public int getIs_realname() {
        return is_realname;
    }

    public void setIs_realname(int is_realname) {
        this.is_realname = is_realname;
    }

    public int getZhima() {
        return zhima;
    }

    public void setZhima(int zhima) {
        this.zhima = zhima;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public int getGood_id() {
        return good_id;
    }

    public void setGood_id(int good_id) {
        this.good_id = good_id;
    }

    public int getCoupon_receive_id() {
        return coupon_receive_id;
    }

    public void setCoupon_receive_id(int coupon_receive_id) {
        this.coupon_receive_id = coupon_receive_id;
    }

    public int getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(int coupon_money) {
        this.coupon_money = coupon_money;
    }

    public float getPayment() {
        return payment;
    }

    public void setPayment(float payment) {
        this.payment = payment;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIs_lend() {
        return is_lend;
    }

    public void setIs_lend(int is_lend) {
        this.is_lend = is_lend;
    }

    public String getPayment_time() {
        return payment_time;
    }

    public void setPayment_time(String payment_time) {
        this.payment_time = payment_time;
    }

    public String getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    public String getCancel_apply_time() {
        return cancel_apply_time;
    }

    public void setCancel_apply_time(String cancel_apply_time) {
        this.cancel_apply_time = cancel_apply_time;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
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

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getId_card_name() {
        return id_card_name;
    }

    public void setId_card_name(String id_card_name) {
        this.id_card_name = id_card_name;
    }

    public int getGender() {
        return gender;
    }

    /**
     * Accepts any int, including negatives; no range check is made.
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getWeilidai() {
        return weilidai;
    }

    public void setWeilidai(int weilidai) {
        this.weilidai = weilidai;
    }

    public int getWeilidai_amount() {
        return weilidai_amount;
    }

    public void setWeilidai_amount(int weilidai_amount) {
        this.weilidai_amount = weilidai_amount;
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

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getWork_duration() {
        return work_duration;
    }

    public void setWork_duration(int work_duration) {
        this.work_duration = work_duration;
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

    public int getOccupation() {
        return occupation;
    }

    public void setOccupation(int occupation) {
        this.occupation = occupation;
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

    public int getCredit_situation() {
        return credit_situation;
    }

    public void setCredit_situation(int credit_situation) {
        this.credit_situation = credit_situation;
    }

    public int getHousehold() {
        return household;
    }

    public void setHousehold(int household) {
        this.household = household;
    }

    public String getOrder_source() {
        return order_source;
    }

    public void setOrder_source(String order_source) {
        this.order_source = order_source;
    }

    public String getChannel_source() {
        return channel_source;
    }

    public void setChannel_source(String channel_source) {
        this.channel_source = channel_source;
    }

    public String getCancel_flag() {
        return cancel_flag;
    }

    /**
     * Stores the reference as given, including null or an empty string, with no trimming.
     */
    public void setCancel_flag(String cancel_flag) {
        this.cancel_flag = cancel_flag;
    }
}
