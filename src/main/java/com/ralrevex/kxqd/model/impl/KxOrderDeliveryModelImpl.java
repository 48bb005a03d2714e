/*
 * Reads and changes the online dispatch settings. One GET returns the settings, and two POSTs send
 * a switch change and the full settings as JSON bodies built from the caller's maps. The two POSTs
 * go to separate endpoints and are not coordinated, so issuing both together gives no order
 * between them.
 */
package com.ralrevex.kxqd.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.ralrevex.kxqd.model.IKxOrderDeliveryModel;
import com.ralrevex.kxqd.utils.KxSPreferencesUtil;

import java.util.Map;

/**
 * 获取网上派单设置
 */

public class KxOrderDeliveryModelImpl implements IKxOrderDeliveryModel {
    @Override
    public void selectOrderDeliverySettings(Callback callback) {
        // Takes no parameters. The response goes unparsed to the callback.
        OkGo.<String>get("http://server.example/api/mobile/customer/distribute/info")
                .headers("Json-Web-Token", KxSPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }

    @Override
    public void orderDeliverySwitch(Map<String, Object> map,Callback callback) {
        Gson gson =  new Gson();
        // Gson writes values by runtime type, so a Boolean true is sent as true and a String "1"
        // as "1".
        OkGo.<String>post("http://server.example/api/mobile/customer/distribute/update")
                .headers("Json-Web-Token", KxSPreferencesUtil.getInstance().getToken())
                .upJson(gson.toJson(map))
                .execute(callback);
    }

    @Override
    public void setOrderDeliverySettings(Map<String, Object> map, Callback callback) {
        Gson gson =  new Gson();
        // Sends the whole settings map as one JSON object to the save endpoint, which is separate
        // from the switch endpoint.
        OkGo.<String>post("http://server.example/api/mobile/customer/distribute/save")
                .headers("Json-Web-Token", KxSPreferencesUtil.getInstance().getToken())
                .upJson(gson.toJson(map))
                .execute(callback);
    }
}
