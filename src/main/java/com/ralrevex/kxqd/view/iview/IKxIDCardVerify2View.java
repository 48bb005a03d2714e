/*
 * Reports each uploaded file's url together with the type it was uploaded as.
 */
package com.ralrevex.kxqd.view.iview;

public interface IKxIDCardVerify2View extends IKxBaseSignView {
    /**
     * 文件上传成功
     * @param url   文件地址
     * @param type  文件类型
     */
    void onUploadFileSuccess(String url, int type);
}
