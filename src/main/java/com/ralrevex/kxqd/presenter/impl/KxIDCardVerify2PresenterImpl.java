/*
 * Uploads an ID-card image through the verify model and hands the file name from the reply back to
 * the view. uploadImage calls showDialog and sends the parameter map, then on each reply calls
 * hiddenDialog and either reports the name or shows an error. The caller's type value is not sent
 * with the request. It is captured by the callback and passed unchanged to onUploadFileSuccess,
 * which lets the view match the name to the image it uploaded.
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
import com.ralrevex.kxqd.model.IKxMineModel;
import com.ralrevex.kxqd.model.impl.KxIDCardVerifyModelImpl;
import com.ralrevex.kxqd.model.impl.KxMineModelImpl;
import com.ralrevex.kxqd.presenter.IKxIDCardVerify2Presenter;
import com.ralrevex.kxqd.view.iview.IKxIDCardVerify2View;

import java.util.Map;

public class KxIDCardVerify2PresenterImpl implements IKxIDCardVerify2Presenter {

    private IKxIDCardVerify2View mView;
    private IKxIDCardVerifyModel mModel;
    /**
     * The mine model is created in the constructor alongside the verify model.
     */
    private IKxMineModel mMineModel;

    public KxIDCardVerify2PresenterImpl(IKxIDCardVerify2View view) {
        this.mView = view;
        mModel = new KxIDCardVerifyModelImpl();
        mMineModel = new KxMineModelImpl();
    }

    @Override
    public void uploadImage(Map<String, Object> paramsMap, int type) {
        mView.showDialog();
        mModel.uploadImage(paramsMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                String body = response.body();
                KxBaseData<KxUploadIDCardInfo> result = new Gson().fromJson(body, new TypeToken<KxBaseData<KxUploadIDCardInfo>>() {
                }.getType());
                // A reply counts as an upload only when it succeeded, has data and has a non-empty
                // file name. For example, a reply that succeeded with filename "" falls into the
                // switch.
                if (result.isSucceed() && result.getData() != null && !TextUtils.isEmpty(result.getData().getFilename())) {
                    mView.onUploadFileSuccess(result.getData().getFilename(), type);
                } else {
                    // Codes 1002 and 1005 go to onTokenInvalid, and 1003 gets a fixed message. Any
                    // other code shows the server message, or the fixed upload-failure text when
                    // TextUtils.isEmpty finds that message null or "".
                    switch (result.getError_code()) {
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        case 1003:
                            mView.showError("缺少访问参数");
                            break;
                        default:
                            if (TextUtils.isEmpty(result.getError_message())) {
                                mView.showError("上传图片失败");
                            } else {
                                mView.showError(result.getError_message());
                            }
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                // A network failure gets a fixed upload-failure message and never calls
                // onUploadFileSuccess.
                mView.showError("图片上传失败");
            }
        });
    }
}
