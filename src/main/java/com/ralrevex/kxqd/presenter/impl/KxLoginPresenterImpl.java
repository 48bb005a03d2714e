/*
 * Drives the login screen: each method opens the view's loading dialog, sends a request through a
 * model, parses the JSON body with Gson into KxBaseData and answers the KxLoginActivity with
 * either a success callback or an error text. getCode and login go through the login model, while
 * selectUserinfo goes through the mine model, so the presenter holds both. Server failures are
 * mapped from error_code to fixed texts, falling back to the server's error_message and then to a
 * generic text; transport failures show a fixed network-error text. The dialog is hidden in every
 * callback path except a successful login, where it is left open.
 */
package com.ralrevex.kxqd.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ralrevex.kxqd.bean.KxBaseData;
import com.ralrevex.kxqd.bean.KxLoginInfo;
import com.ralrevex.kxqd.bean.KxUserinfo;
import com.ralrevex.kxqd.model.IKxLoginModel;
import com.ralrevex.kxqd.model.IKxMineModel;
import com.ralrevex.kxqd.model.impl.KxLoginModelImpl;
import com.ralrevex.kxqd.model.impl.KxMineModelImpl;
import com.ralrevex.kxqd.presenter.IKxLoginPresenter;
import com.ralrevex.kxqd.view.activity.KxLoginActivity;

import java.util.Map;

public class KxLoginPresenterImpl implements IKxLoginPresenter {

    private IKxLoginModel mModel;

    /**
     * Typed as the concrete activity rather than a view interface, so only that activity can drive
     * this presenter.
     */
    private KxLoginActivity mView;

    private IKxMineModel mMineModel;

    /**
     * Both models are created here, one per presenter instance, and are not shared with other
     * presenters.
     */
    public KxLoginPresenterImpl(KxLoginActivity view) {
        mView = view;
        mModel = new KxLoginModelImpl();
        mMineModel = new KxMineModelImpl();
    }

    @Override
    public void getCode(Map<String, Object> params) {
        mView.showDialog();
        mModel.getCode(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // The raw KxBaseData type is enough here because only the status, code and message
                // fields are read, never the data payload.
                KxBaseData baseData = new Gson().fromJson(response.body(), new TypeToken<KxBaseData>() {
                }.getType());
                if (baseData.isSucceed()) {
                    mView.onGetAuthcodeSuccess();
                } else {
                    // Codes 1001 and 1003 get fixed texts; any other code shows the server's
                    // error_message, or the generic text when that is null or empty.
                    switch (baseData.getError_code()) {
                        case 1001:
                            mView.showError("请检查手机号格式是否正确");
                            break;
                        case 1003:
                            mView.showError("缺少访问参数");
                            break;
                        default:
                            if (TextUtils.isEmpty(baseData.getError_message()))
                                mView.showError("请求失败");
                            else
                                mView.showError(baseData.getError_message());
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

    @Override
    public void login(Map<String, Object> params) {
        mView.showDialog();
        mModel.login(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Unlike the other two requests, the dialog is not hidden before parsing, so on
                // success it stays up after onLoginSuccess is called.
                KxBaseData<KxLoginInfo> baseData = new Gson().fromJson(response.body(), new TypeToken<KxBaseData<KxLoginInfo>>() {
                }.getType());
                if (baseData.isSucceed()) {
                    // A successful status alone is not enough: the payload must exist and report
                    // isResult true. For example, isSucceed true with data null, or with result
                    // false, shows the same text as error code 1001.
                    if (baseData.getData() != null && baseData.getData().isResult()) {
                        mView.onLoginSuccess(baseData.getData());
                    } else {
                        mView.hiddenDialog();
                        mView.showError("验证码未发送或已过期");
                    }
                } else {
                    // Every failure branch below hides the dialog first, so only the success path
                    // leaves it open.
                    mView.hiddenDialog();
                    switch (baseData.getError_code()) {
                        case 1001:
                            mView.showError("验证码未发送或已过期");
                            break;
                        case 1003:
                            mView.showError("缺少访问参数");
                            break;
                        default:
                            if (TextUtils.isEmpty(baseData.getError_message()))
                                mView.showError("请求失败");
                            else
                                mView.showError(baseData.getError_message());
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

    @Override
    public void selectUserinfo(Map<String, Object> params) {
        mView.showDialog();
        mMineModel.selectUserinfo(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // This request does not go through the login model but through the mine model, and
                // the payload is passed on even when it is null.
                KxBaseData<KxUserinfo> baseData = new Gson().fromJson(response.body(), new TypeToken<KxBaseData<KxUserinfo>>() {
                }.getType());
                if (baseData.isSucceed()) {
                    mView.onGetUserinfoSuccess(baseData.getData());
                } else {
                    // This mapping adds codes 3004 and 1002 to the login screen's set; here 1002
                    // only shows a text, whereas the mine presenter sends it to onTokenInvalid.
                    switch (baseData.getError_code()) {
                        case 1001:
                            mView.showError("查询用户信息失败");
                            break;
                        case 1003:
                            mView.showError("缺少访问参数");
                            break;
                        case 3004:
                            mView.showError("用户被禁用");
                            break;
                        case 1002:
                            mView.showError("登录状态异常");
                            break;
                        default:
                            if (TextUtils.isEmpty(baseData.getError_message()))
                                mView.showError("请求失败");
                            else
                                mView.showError(baseData.getError_message());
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
