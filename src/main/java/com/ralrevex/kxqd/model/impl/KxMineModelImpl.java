/*
 * Queries the user's profile by posting the caller's map as JSON, and uploads an image as a
 * multipart form with a file and an integer type.
 */
package com.ralrevex.kxqd.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.ralrevex.kxqd.model.IKxMineModel;
import com.ralrevex.kxqd.utils.KxSPreferencesUtil;

import java.io.File;
import java.util.Map;

/**
 * 用户信息查询
 */

public class KxMineModelImpl implements IKxMineModel {

    @Override
    public void selectUserinfo(Map<String, Object> map, Callback callback) {
        Gson gson =  new Gson();
        OkGo.<String>post("http://server.example/api/mobile/customer/info")
                .headers("Json-Web-Token", KxSPreferencesUtil.getInstance().getToken())
                .upJson(gson.toJson(map))
                .execute(callback);
    }

    @Override
    public void uploadImage(Map<String, Object> map, Callback callback) {
        // The "file" entry must be a String path. A missing entry throws NullPointerException, and
        // any other type throws ClassCastException.
        File file = new File((String)map.get("file"));
        // This posts to the same upload URL, with the same fields, as
        // KxIDCardVerifyModelImpl.uploadImage, so a change to the upload format must be made in
        // both. "type" must be a non-null Integer.
        OkGo.<String>post("http://server.example/api/mobile/v2/upload")
                .headers("Json-Web-Token", KxSPreferencesUtil.getInstance().getToken())
                .isMultipart(true)
                .params("file",file)
                .params("type", (int) map.get("type"))
                .execute(callback);
    }
}
