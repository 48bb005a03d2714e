/*
 * Sends an account-deletion request through the settings model and reports success or failure to
 * the delete-account activity. deleteAccount calls showDialog before the request. Each callback
 * calls hiddenDialog before any other view call, so the dialog is dismissed on every path.
 */
package com.ralrevex.kxqd.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ralrevex.kxqd.bean.KxBaseData;
import com.ralrevex.kxqd.model.IKxSettingModel;
import com.ralrevex.kxqd.model.impl.KxSettingModelImpl;
import com.ralrevex.kxqd.presenter.IKxDeleteAccountPresenter;
import com.ralrevex.kxqd.view.activity.KxDeleteAccountActivity;

public class KxDeleteAccountPresenterImpl implements IKxDeleteAccountPresenter {

    private KxDeleteAccountActivity mView;
    private IKxSettingModel mModel;

    public KxDeleteAccountPresenterImpl(KxDeleteAccountActivity view) {
        this.mView = view;
        mModel = new KxSettingModelImpl();
    }

    @Override
    public void deleteAccount() {
        mView.showDialog();
        mModel.deleteAccount(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                String body = response.body();
                // The reply is parsed as raw KxBaseData, because only the success flag and the
                // error fields are read.
                KxBaseData result = new Gson().fromJson(body, new TypeToken<KxBaseData>() {
                }.getType());
                if (result.isSucceed()) {
                    mView.onDeleteAccountSuccess();
                } else {
                    // Codes 1002 and 1005 lead to onTokenInvalid. Any other code passes the
                    // server's error_message to showError unchanged, with no fallback text.
                    switch (result.getError_code()) {
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        default:
                            mView.showError(result.getError_message());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                // A network failure gets a fixed message and never reaches onDeleteAccountSuccess.
                mView.showError("网络错误");
            }
        });
    }
}
