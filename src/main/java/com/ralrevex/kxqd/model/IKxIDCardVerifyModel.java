/*
 * Declares identity verification submission and image upload. The upload map mixes value types, so
 * it is typed as Object.
 */
package com.ralrevex.kxqd.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface IKxIDCardVerifyModel {
    /**
     * 提交认证
     */
    void submitVerify(Map<String, String> map, Callback callback);
    /**
     * 图片上传
     */
    void uploadImage(Map<String, Object> map, Callback callback);
}
