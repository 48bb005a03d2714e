/*
 * Fetches the province list, and the city list for given query parameters, each as a GET with the
 * token header whose response goes to the caller's callback. The token is read at call time, so a
 * newly stored token is used on the next request without rebuilding this object.
 */
package com.ralrevex.kxqd.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.ralrevex.kxqd.model.IKxCountryModel;
import com.ralrevex.kxqd.utils.KxSPreferencesUtil;

import java.util.Map;

/**
 * 获取省列表<br>
 */

public class KxCountryModelImpl implements IKxCountryModel {
    @Override
    public void selectProvince(Callback callback) {
        OkGo.<String>get("http://server.example/api/mobile/province/list")
                .headers("Json-Web-Token", KxSPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }

    @Override
    public void selectCity(Map<String, String> map,Callback callback) {
        // Each map entry becomes a query parameter, so a single entry k=v makes the URL end in
        // ?k=v, and an empty map requests the plain list.
        OkGo.<String>get("http://server.example/api/mobile/city/list")
                .headers("Json-Web-Token", KxSPreferencesUtil.getInstance().getToken())
                .params(map)
                .execute(callback);
    }
}
