/*
 * Reports each uploaded file's url with its upload type, and sends a payload-free signal once the
 * verification is submitted.
 */
package com.ralrevex.kxqd.view.iview;

public interface IKxQualificationVerifyView extends IKxBaseSignView {
    /**
     * 文件上传成功
     * @param url       文件的url地址
     * @param type      文件类型
     */
    void onUploadFileSuccess(String url, int type);

    /**
     * 提交验证内容成功
     */
    void onSubmitVerifySuccess();
}
