/*
 * Backs the mine screen with three requests: user info and avatar upload through the mine model,
 * and coupons through the coupon model. Each response is parsed with Gson into KxBaseData and
 * reported to IKxMineView; in the user info and upload paths codes 1002 and 1005 go to
 * onTokenInvalid. Only uploadImage opens the loading dialog; selectUserinfo still hides it in both
 * callbacks, and selectCoupon never touches it.
 */
package com.ralrevex.kxqd.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ralrevex.kxqd.bean.KxBaseData;
import com.ralrevex.kxqd.bean.KxCouponData;
import com.ralrevex.kxqd.bean.KxUploadIDCardInfo;
import com.ralrevex.kxqd.bean.KxUserinfo;
import com.ralrevex.kxqd.model.IKxCouponModel;
import com.ralrevex.kxqd.model.IKxMineModel;
import com.ralrevex.kxqd.model.impl.KxCouponModelImpl;
import com.ralrevex.kxqd.model.impl.KxMineModelImpl;
import com.ralrevex.kxqd.presenter.IKxMinePresenter;
import com.ralrevex.kxqd.view.iview.IKxMineView;

import java.util.Map;

public class KxMinePresenterImpl implements IKxMinePresenter {

    private IKxMineView mView;

    private IKxMineModel mModel;

    private IKxCouponModel mCouponModel;

    public KxMinePresenterImpl(IKxMineView view) {
        mView = view;
        mModel = new KxMineModelImpl();
        mCouponModel = new KxCouponModelImpl();
    }

    @Override
    public void selectUserinfo(Map<String, Object> params) {
        // No dialog is opened here, yet both callbacks below hide it.
        mModel.selectUserinfo(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                KxBaseData<KxUserinfo> baseData = new Gson().fromJson(response.body(), new TypeToken<KxBaseData<KxUserinfo>>() {
                }.getType());
                if (baseData.isSucceed()) {
                    // The payload is forwarded as is, so the view may receive null when the server
                    // succeeds without data.
                    mView.onGetUserinfoSuccess(baseData.getData());
                } else {
                    switch (baseData.getError_code()) {
                        case 1001:
                            mView.showError("查询用户信息失败");
                            break;
                        case 1003:
                            mView.showError("缺少访问参数");
                            break;
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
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
    public void uploadImage(Map<String, Object> params) {
        mView.showDialog();
        mModel.uploadImage(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                KxBaseData<KxUploadIDCardInfo> baseData = new Gson().fromJson(response.body(), new TypeToken<KxBaseData<KxUploadIDCardInfo>>() {
                }.getType());
                // Success needs a payload with a non-empty filename; the filename itself is not
                // passed on, and the success text is delivered through showError.
                if (baseData.isSucceed() && baseData.getData() != null && !TextUtils.isEmpty(baseData.getData().getFilename())) {
                    mView.showError("头像设置成功");
                } else {
                    // Also reached when the server reports success but returns no filename; the
                    // switch then goes by whatever error_code the response carries.
                    switch (baseData.getError_code()) {
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        case 1003:
                            mView.showError("缺少访问参数");
                            break;
                        default:
                            if (TextUtils.isEmpty(baseData.getError_message()))
                                mView.showError("头像上传失败");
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
                mView.showError("头像上传失败");
            }
        });
    }

    @Override
    public void selectCoupon(Map<String, Object> params) {
        mCouponModel.selectCoupon(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                KxBaseData<KxCouponData> baseData = new Gson().fromJson(response.body(), new TypeToken<KxBaseData<KxCouponData>>() {
                }.getType());
                // The success flag is not checked here: any response whose payload holds a list is
                // shown, and everything else is reported as null.
                if (baseData.getData() != null && baseData.getData().getList() != null) {
                    mView.onGetCouponSuccess(baseData.getData().getList());
                } else {
                    mView.onGetCouponSuccess(null);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network error shows no text and is reported to the view as an empty coupon
                // result.
                mView.onGetCouponSuccess(null);
            }
        });
    }
}
