/*
 * Loads home-screen data through three GET requests with the token header. The banners and the
 * announcement info take no parameters, while the loan list takes query parameters from the
 * caller's map. The three calls share no state, so they can be issued in any order or at the same
 * time.
 */
package com.ralrevex.kxqd.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.ralrevex.kxqd.model.IKxHomeModel;
import com.ralrevex.kxqd.utils.KxSPreferencesUtil;

import java.util.Map;

/**
 * 获取首页信息
 */

public class KxHomeModelImpl implements IKxHomeModel {

    @Override
    public void selectHomeBanner(Callback callback) {
        OkGo.<String>get("http://server.example/api/mobile/v1/banner/list")
                .headers("Json-Web-Token", KxSPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }

    @Override
    public void selectLoanList(Map<String, String> map,Callback callback) {
        // This is the only method here that sends parameters; an empty map requests the list with
        // none.
        OkGo.<String>get("http://server.example/api/mobile/goods/list")
                .headers("Json-Web-Token", KxSPreferencesUtil.getInstance().getToken())
                .params(map)
                .execute(callback);
    }

    @Override
    public void selectMainAdvert(Callback callback) {
        OkGo.<String>get("http://server.example/api/mobile/index/info")
                .headers("Json-Web-Token", KxSPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }
}
