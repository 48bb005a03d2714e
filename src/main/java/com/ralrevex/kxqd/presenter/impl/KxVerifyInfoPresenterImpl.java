/*
 * Fetches the user's info for the real-name verification screen. The param map, typed String to
 * Object unlike the other presenters, goes to the mine model's selectUserinfo, and the JSON reply
 * is parsed with Gson into KxBaseData of KxUserinfo. On success the data object goes to
 * onGetUserinfoSuccess, and on failure the error code picks the view callback. A transport error
 * hides the dialog and shows a fixed network-error text. This presenter never shows the dialog
 * itself; it only hides it when the reply arrives.
 */
package com.ralrevex.kxqd.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ralrevex.kxqd.bean.KxBaseData;
import com.ralrevex.kxqd.bean.KxUserinfo;
import com.ralrevex.kxqd.model.IKxMineModel;
import com.ralrevex.kxqd.model.impl.KxMineModelImpl;
import com.ralrevex.kxqd.presenter.IKxVerifyInfoPresenter;
import com.ralrevex.kxqd.view.iview.IKxVerifyInfoView;

import java.util.Map;

/**
 * 实名认证接口实现类
 */

public class KxVerifyInfoPresenterImpl implements IKxVerifyInfoPresenter {
    private IKxVerifyInfoView mView;

    private IKxMineModel mMineModel;


    public KxVerifyInfoPresenterImpl(IKxVerifyInfoView view) {
        mView = view;
        mMineModel = new KxMineModelImpl();
    }


    /**
     * 查询用户信息
     */
    @Override
    public void selectUserinfo(Map<String, Object> param) {
        mMineModel.selectUserinfo(param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                KxBaseData<KxUserinfo> result = new Gson().fromJson(response.body(),
                        new TypeToken<KxBaseData<KxUserinfo>>() {
                        }.getType());
                if (result.isSucceed()) {
                    mView.onGetUserinfoSuccess(result.getData());
                } else {
                    // Adds a case the recharge and record presenters lack: 1001 shows a fixed
                    // query-failed message. 1002 and 1005 share the token-invalid path, 1003 shows
                    // a missing-parameter text, and other codes show the server's error_message,
                    // or a generic fallback when that message is null or empty.
                    switch (result.getError_code()) {
                        case 1001:
                            mView.showError("查询用户信息失败");
                            break;
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        case 1003:
                            mView.showError("缺少访问参数");
                            break;
                        default:
                            if (TextUtils.isEmpty(result.getError_message())) {
                                mView.showError("请求失败");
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
                mView.showError("网络错误");
            }
        });
    }
}
