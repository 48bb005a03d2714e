/*
 * Uploads qualification images and submits the verification form for IKxQualificationVerifyView
 * through KxIDCardVerifyModelImpl. Both methods show the dialog, hand the request to the model
 * with an OkGo callback, and hide the dialog before reporting. Replies are parsed with Gson into
 * KxBaseData, and failures switch on the error code with the same 1002, 1005 and 1003 handling as
 * the other presenters. An upload yields a stored file name, which the view receives together with
 * the caller's type value so it can match the name to the upload that produced it.
 */
package com.ralrevex.kxqd.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ralrevex.kxqd.bean.KxBaseData;
import com.ralrevex.kxqd.bean.KxUploadIDCardInfo;
import com.ralrevex.kxqd.model.IKxIDCardVerifyModel;
import com.ralrevex.kxqd.model.impl.KxIDCardVerifyModelImpl;
import com.ralrevex.kxqd.presenter.IKxQualificationVerifyPresenter;
import com.ralrevex.kxqd.view.iview.IKxQualificationVerifyView;

import java.util.Map;

/**
 * V资质申请的P层实现类
 */
public class KxQualificationVerifyPresenterImpl implements IKxQualificationVerifyPresenter {
    /**
     * View that receives upload and submit results; the dialog is shown before each request and
     * hidden in every callback.
     */
    private IKxQualificationVerifyView mView;
    private IKxIDCardVerifyModel mModel;

    public KxQualificationVerifyPresenterImpl(IKxQualificationVerifyView view) {
        mView = view;
        mModel = new KxIDCardVerifyModelImpl();
    }

    @Override
    public void uploadImage(Map<String, Object> params, final int type) {
        mView.showDialog();
        mModel.uploadImage(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                Gson gson = new Gson();
                KxBaseData<KxUploadIDCardInfo> data = gson.fromJson(response.body(), new TypeToken<KxBaseData<KxUploadIDCardInfo>>(){}.getType());
                // Success needs all three conditions: the succeeded flag, a data object and a
                // non-empty filename. A succeeded reply without a filename therefore drops into
                // the error switch, where its code picks the message, usually the fallback text.
                if (data.isSucceed() && data.getData() != null && ! TextUtils.isEmpty(data.getData().getFilename())) {
                    mView.onUploadFileSuccess(data.getData().getFilename(), type);
                } else {
                    int code = data.getError_code();
                    switch (code){
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        case 1003:
                            mView.showError("缺少访问参数");
                            break;
                        default:
                            // The fallback text names the upload, so an empty server message still
                            // says what failed.
                            if (TextUtils.isEmpty(data.getError_message())) {
                                mView.showError("上传图片失败");
                            } else {
                                mView.showError(data.getError_message());
                            }
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                // Network failures on upload show an upload-specific message instead of the
                // generic network text used elsewhere.
                mView.showError("图片上传失败");
            }
        });
    }

    @Override
    public void submitVerify(Map<String, String> params) {
        mView.showDialog();
        mModel.submitVerify(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                Gson gson = new Gson();
                // Only the status, code and message are read, so the plain class is enough here.
                KxBaseData data = gson.fromJson(response.body(), KxBaseData.class);
                if (data.isSucceed()) {
                    mView.onSubmitVerifySuccess();
                } else {
                    switch (data.getError_code()) {
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        case 1003:
                            mView.showError("缺少访问参数");
                            break;
                        default:
                            if (TextUtils.isEmpty(data.getError_message())) {
                                // The same fallback text is used again in onError below, so
                                // server-side and transport failures of a submit look the same to
                                // the user.
                                mView.showError("提交认证信息失败");
                            } else {
                                mView.showError(data.getError_message());
                            }

                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                // Reuses the submit failure text instead of a network message, so the user sees
                // one message whichever way the submit failed.
                mView.showError("提交认证信息失败");
            }
        });
    }
}
