package com.ralrevex.kxqd.constant;

/**
 * App-wide values held for the life of the process.
 */
public class KxConstant {

    /**
     * City of the device's location; the home screen falls back to it when no city was chosen.
     */
    public static String currentCity;

    /**
     * Push device token, set when push registration succeeds and sent with the login.
     */
    public static String deviceToken;

    /**
     * "type" query value of the deep link that started the app: "2" opens verification, "3"
     * recharge.
     */
    public static String uriType;
}
