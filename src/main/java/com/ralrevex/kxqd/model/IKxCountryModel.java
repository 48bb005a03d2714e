/*
 * Declares two lookups: a province list with no arguments and a city list filtered by string
 * parameters.
 */
package com.ralrevex.kxqd.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface IKxCountryModel {
    /**
     * 获取省列表
     */
    void selectProvince(Callback callback);
    /**
     * 获取市列表
     */
    void selectCity(Map<String, String> map, Callback callback);
}
