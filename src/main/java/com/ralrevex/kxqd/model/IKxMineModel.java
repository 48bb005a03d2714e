/*
 * Declares a user profile query and an image upload, each taking a map of mixed value types and an
 * OkGo callback.
 */
package com.ralrevex.kxqd.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface IKxMineModel {
    /**
     * 用户信息查询
     */
    void selectUserinfo(Map<String, Object> map, Callback callback);
    /**
     * 图片上传
     */
    void uploadImage(Map<String, Object> map, Callback callback);
}
