/*
 * Declares a recharge info query with no arguments and a recharge request built from string
 * parameters.
 */
package com.ralrevex.kxqd.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface IKxRechargeModel {
    /**
     * 充值信息查询
     */
    void selectRechargeInfo(Callback callback);
    /**
     * 充值
     */
    void rechargeInfo(Map<String,String> map,Callback callback);
}
