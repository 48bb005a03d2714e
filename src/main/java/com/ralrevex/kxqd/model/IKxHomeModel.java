/*
 * Declares the home-screen queries. The banner and announcement calls take no arguments, while the
 * loan list takes string parameters.
 */
package com.ralrevex.kxqd.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface IKxHomeModel {
    /**
     * 首页Banner查询
     */
    void selectHomeBanner(Callback callback);

    /**
     * 首页贷款查询
     */
    void selectLoanList(Map<String, String> map,Callback callback);
    /**
     * 首页公告查询
     */
    void selectMainAdvert(Callback callback);
}
