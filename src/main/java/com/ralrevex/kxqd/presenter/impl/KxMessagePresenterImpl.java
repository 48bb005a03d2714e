/*
 * Loads the message list and marks single messages read through one message model, with each
 * request wrapped in the view's loading dialog. Responses are parsed with Gson into KxBaseData;
 * codes 1002 and 1005 send the view to onTokenInvalid in both requests. For selectMessage, every
 * other outcome, including network errors and other failure codes, ends in onGetMessageSuccess,
 * with null standing for no list. readMessage carries the caller's index through the callback so
 * the view learns which item was marked.
 */
package com.ralrevex.kxqd.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ralrevex.kxqd.bean.KxBaseData;
import com.ralrevex.kxqd.bean.KxMessageInfo;
import com.ralrevex.kxqd.model.IKxMessageModel;
import com.ralrevex.kxqd.model.impl.KxMessageModelImpl;
import com.ralrevex.kxqd.presenter.IKxMessagePresenter;
import com.ralrevex.kxqd.view.iview.IKxMessageView;

import java.util.Map;

public class KxMessagePresenterImpl implements IKxMessagePresenter {

    private IKxMessageView mView;

    private IKxMessageModel mModel;

    public KxMessagePresenterImpl(IKxMessageView view) {
        mView = view;
        mModel = new KxMessageModelImpl();
    }

    @Override
    public void selectMessage(Map<String, String> params) {
        mView.showDialog();
        mModel.selectMessage(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                KxBaseData<KxMessageInfo> baseData = new Gson().fromJson(response.body(), new TypeToken<KxBaseData<KxMessageInfo>>() {
                }.getType());
                if (baseData.isSucceed()) {
                    // A null payload and a null list are treated alike and both report null.
                    if (baseData.getData() != null && baseData.getData().getList() != null) {
                        mView.onGetMessageSuccess(baseData.getData().getList());
                    } else {
                        mView.onGetMessageSuccess(null);
                    }
                } else {
                    // Failure codes other than 1002 and 1005 show no text and are reported as an
                    // empty result.
                    switch (baseData.getError_code()) {
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        default:
                            mView.onGetMessageSuccess(null);
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("服务器错误");
                // After showing the error text the view still gets a null result, matching the
                // other no-data paths.
                mView.onGetMessageSuccess(null);
            }
        });
    }

    @Override
    public void readMessage(Map<String, String> params, final int index) {
        mView.showDialog();
        mModel.readMessage(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // Parsed with the plain class rather than a TypeToken, since no payload is read
                // from this response.
                KxBaseData baseData = new Gson().fromJson(response.body(), KxBaseData.class);
                if (baseData.isSucceed()) {
                    mView.onReadMessageSuccess(index);
                } else {
                    switch (baseData.getError_code()) {
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        default:
                            // Falls back to a fixed marking-failed text when the server's message
                            // is null or empty, the same text shown on a network error.
                            if (TextUtils.isEmpty(baseData.getError_message())) {
                                mView.showError("标记失败");
                            } else {
                                mView.showError(baseData.getError_message());
                            }
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("标记失败");
            }
        });
    }
}
