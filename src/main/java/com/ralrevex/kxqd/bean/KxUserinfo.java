package com.ralrevex.kxqd.bean;

import java.io.Serializable;

/**
 * The signed-in user's profile, balance and verification data; Serializable because it is passed
 * between the verification screens in a Bundle.
 */
public class KxUserinfo implements Serializable {

    /**
     * 0 means the account is locked.
     */
    private int status;
    /**
     * Verification status: 0 not verified, 1 verified, 2 under review, 3 rejected.
     */
    private int advanced_kyc_status;
    private String fullname;
    private String mobile;
    private String avatar;
    /**
     * Kept as the server's text, shown as is.
     */
    private String balance;
    private int order_num;
    private String order_total_money;
    private int credit_score;
    private int coupon_use_num;
    private int coupon_nouse_num;
    private int coupon_expired_num;
    /**
     * Spelled as the server's key.
     */
    private int coupon_tatal_num;
    private String card_num;
    /**
     * Image paths relative to the static root: 1 to 3 are the ID card front, back and in hand, 4
     * to 7 the qualification images.
     */
    private String card_photo1;
    private String card_photo2;
    private String card_photo3;
    private String card_photo4;
    private String card_photo5;
    private String card_photo6;
    private String card_photo7;
    private String kyc_city;
    private String kyc_organization;
    private String kyc_address;

    public int getStatus() {
        return status;
    }

    public int getAdvanced_kyc_status() {
        return advanced_kyc_status;
    }

    public String getFullname() {
        return fullname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBalance() {
        return balance;
    }

    public int getOrder_num() {
        return order_num;
    }

    public String getOrder_total_money() {
        return order_total_money;
    }

    public int getCredit_score() {
        return credit_score;
    }

    public int getCoupon_use_num() {
        return coupon_use_num;
    }

    public int getCoupon_nouse_num() {
        return coupon_nouse_num;
    }

    public int getCoupon_expired_num() {
        return coupon_expired_num;
    }

    public int getCoupon_tatal_num() {
        return coupon_tatal_num;
    }

    public String getCard_num() {
        return card_num;
    }

    public String getCard_photo1() {
        return card_photo1;
    }

    public String getCard_photo2() {
        return card_photo2;
    }

    public String getCard_photo3() {
        return card_photo3;
    }

    public String getCard_photo4() {
        return card_photo4;
    }

    public String getCard_photo5() {
        return card_photo5;
    }

    public String getCard_photo6() {
        return card_photo6;
    }

    public String getCard_photo7() {
        return card_photo7;
    }

    public String getKyc_city() {
        return kyc_city;
    }

    public String getKyc_organization() {
        return kyc_organization;
    }

    public String getKyc_address() {
        return kyc_address;
    }
}
