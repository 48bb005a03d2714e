/*
 * Drives the recharge screen. Each public method shows the view's loading dialog and asks the
 * recharge model for data through an OkGo string callback. When the reply arrives, it hides the
 * dialog, parses the JSON body with Gson into a KxBaseData wrapper of the expected payload type,
 * and passes the payload or an error to the view. selectRechargeInfo reads recharge details.
 * alipayInfo and wechatPayInfo both use the same model call, rechargeInfo, and differ only in the
 * type they parse the reply as and in how they check the payload. All three share one error
 * mapping and one network-failure path.
 */
package com.ralrevex.kxqd.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ralrevex.kxqd.bean.KxAlipayInfo;
import com.ralrevex.kxqd.bean.KxBaseData;
import com.ralrevex.kxqd.bean.KxRechargeInfo;
import com.ralrevex.kxqd.bean.KxWechatInfo;
import com.ralrevex.kxqd.model.IKxCouponModel;
import com.ralrevex.kxqd.model.IKxRechargeModel;
import com.ralrevex.kxqd.model.impl.KxCouponModelImpl;
import com.ralrevex.kxqd.model.impl.KxRechargeModelImpl;
import com.ralrevex.kxqd.presenter.IKxRechargePresenter;
import com.ralrevex.kxqd.view.iview.IKxRechargeView;

import java.util.Map;

/**
 * Presenter层接口实现类
 */

public class KxRechargePresenterImpl implements IKxRechargePresenter {
    /**
     * Receives every dialog, success, error and token callback from all three requests; it is set
     * once in the constructor.
     */
    private IKxRechargeView mView;
    private IKxCouponModel mCouponModel;
    private IKxRechargeModel mModel;

    public KxRechargePresenterImpl(IKxRechargeView view) {
        mView = view;

        // Both models are built here rather than passed in, so the presenter always uses these
        // concrete implementations.
        mModel = new KxRechargeModelImpl();
        mCouponModel = new KxCouponModelImpl();
    }


    /**
     * 查询充值信息
     */
    @Override
    public void selectRechargeInfo() {
        mView.showDialog();
        mModel.selectRechargeInfo(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // The anonymous TypeToken subclass keeps the generic argument, so Gson fills
                // KxBaseData's data as a KxRechargeInfo rather than as a generic map.
                KxBaseData<KxRechargeInfo> result = new Gson().fromJson(response.body(),
                        new TypeToken<KxBaseData<KxRechargeInfo>>() {
                        }.getType());
                if (result.isSucceed()) {
                    mView.onGetRechargeInfoSuccess(result.getData());
                } else {
                    // Codes 1005 and 1002 fall through to the same onTokenInvalid branch, and 1003
                    // gets a fixed message. Any other code shows the server's error_message, or a
                    // generic failure text when that message is null or empty.
                    switch (result.getError_code()) {
                        case 1005:
                        case 1002:
                            mView.onTokenInvalid();
                            break;
                        case 1003:
                            mView.showError("缺少访问参数");
                            break;
                        default:
                            if (TextUtils.isEmpty(result.getError_message())) {
                                mView.showError("获取信息失败");
                            } else {
                                mView.showError(result.getError_message());
                            }
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On a transport failure the dialog is still hidden so the view does not stay in
                // its loading state, and then a fixed network-error text is shown.
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络异常");
            }
        });
    }


    /**
     * 获取支付宝支付信息
     *
     * @param param 支付传递参数
     */
    @Override
    public void alipayInfo(Map<String, String> param) {

        mView.showDialog();
        // This is the same model request wechatPayInfo sends; only the parsing and checks in
        // onSuccess differ.
        mModel.rechargeInfo(param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                KxBaseData<KxAlipayInfo> result = new Gson().fromJson(response.body(),
                        new TypeToken<KxBaseData<KxAlipayInfo>>() {
                        }.getType());
                if (result.isSucceed()) {
                    // A success flag is not enough here. The reply must carry data with a
                    // non-empty payParam; for example, data present but payParam null is reported
                    // as an order-creation failure.
                    if (result.getData() != null && !TextUtils.isEmpty(result.getData().getPayParam())) {
                        // Only the payParam string reaches the view, not the whole KxAlipayInfo
                        // object.
                        mView.onGetAlipayInfoSuccess(result.getData().getPayParam());
                    } else {
                        mView.showError("生成支付订单失败");
                    }
                } else {
                    switch (result.getError_code()) {
                        case 1005:
                        case 1002:
                            mView.onTokenInvalid();
                            break;
                        case 1003:
                            mView.showError("缺少访问参数");
                            break;
                        default:
                            if (TextUtils.isEmpty(result.getError_message())) {
                                mView.showError("生成支付订单失败");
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
                mView.showError("网络异常");
            }
        });
    }

    /**
     * 获取微信支付
     *
     * @param param 微信支付参数
     */
    @Override
    public void wechatPayInfo(Map<String, String> param) {

        mView.showDialog();
        mModel.rechargeInfo(param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                KxBaseData<KxWechatInfo> result = new Gson().fromJson(response.body(),
                        new TypeToken<KxBaseData<KxWechatInfo>>() {
                        }.getType());
                if (result.isSucceed()) {
                    // Unlike the Alipay path, only a non-null data object is required; the whole
                    // KxWechatInfo is handed to the view without checking its fields.
                    if (result.getData() != null) {
                        mView.onGetWechatPayInfoSuccess(result.getData());
                    } else {
                        mView.showError("生成支付订单失败");
                    }
                } else {
                    switch (result.getError_code()) {
                        case 1005:
                        case 1002:
                            mView.onTokenInvalid();
                            break;
                        case 1003:
                            mView.showError("缺少访问参数");
                            break;
                        default:
                            if (TextUtils.isEmpty(result.getError_message())) {
                                mView.showError("生成支付订单失败");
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
                mView.showError("网络异常");
            }
        });
    }


}
