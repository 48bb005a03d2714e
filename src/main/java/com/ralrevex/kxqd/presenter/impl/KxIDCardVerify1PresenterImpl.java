/*
 * Loads the user info for the first ID-card verification screen through the mine model and turns
 * each outcome into a view call. selectUserinfo passes the request map to KxMineModelImpl, and
 * Gson parses the reply into KxBaseData<KxUserinfo>. hiddenDialog is called first on every reply.
 * A failure becomes either onTokenInvalid or a showError message.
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
import com.ralrevex.kxqd.presenter.IKxIDCardVerify1Presenter;
import com.ralrevex.kxqd.view.activity.IDCardVerify1Activity;

import java.util.Map;

public class KxIDCardVerify1PresenterImpl implements IKxIDCardVerify1Presenter {

    /**
     * The view is held as the concrete activity type, not as an interface, so this presenter
     * depends directly on that activity's methods.
     */
    private IDCardVerify1Activity mView;
    private IKxMineModel mMineModel;

    public KxIDCardVerify1PresenterImpl(IDCardVerify1Activity view) {
        this.mView = view;
        mMineModel = new KxMineModelImpl();
    }


    @Override
    public void selectUserinfo(Map<String, Object> map) {
        mMineModel.selectUserinfo(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                String body = response.body();
                KxBaseData<KxUserinfo> result = new Gson().fromJson(body, new TypeToken<KxBaseData<KxUserinfo>>() {
                }.getType());
                if (result.isSucceed()) {
                    // On success the data is passed on even when it is null; there is no null
                    // check here.
                    mView.onGetUserinfoSuccess(result.getData());
                } else {
                    // Codes 1001 and 1003 get fixed messages, and codes 1002 and 1005 go to
                    // onTokenInvalid. Any other code shows the server's error_message, falling
                    // back to a fixed text when that message is null or empty, since
                    // TextUtils.isEmpty covers both cases.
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
                            if(TextUtils.isEmpty(result.getError_message())){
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
                // A network failure shows a fixed message and never calls onGetUserinfoSuccess.
                mView.showError("网络错误");
            }
        });
    }
}
