package com.ralrevex.kxqd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Recharge screen data: the payment methods offered and the price list.
 */
public class KxRechargeInfo implements Serializable {

    private List<Pay> pays;
    private List<KxRechargePrice> prices;

    public List<Pay> getPays() {
        return pays;
    }

    public List<KxRechargePrice> getPrices() {
        return prices;
    }

    /**
     * Offered payment method, named "alipay" or "wxpay".
     */
    public static class Pay implements Serializable {

        private String name;

        public String getName() {
            return name;
        }
    }
}
