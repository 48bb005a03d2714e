/*
 * Requests coupons for a coupon view through a coupon model. selectCoupon shows a dialog and sends
 * the parameters with a string callback. The callback hides the dialog, parses
 * KxBaseData<KxCouponData> with Gson and passes only the inner list to onGetCouponSuccess. A
 * missing data object or list is reported as null. Codes 1002 and 1005 call onTokenInvalid. Code
 * 1003, unlisted codes and network errors show a message and then report null.
 */
package com.ralrevex.kxqd.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ralrevex.kxqd.bean.KxBaseData;
import com.ralrevex.kxqd.bean.KxCouponData;
import com.ralrevex.kxqd.model.IKxCouponModel;
import com.ralrevex.kxqd.model.impl.KxCouponModelImpl;
import com.ralrevex.kxqd.presenter.IKxCouponPresenter;
import com.ralrevex.kxqd.view.iview.IKxCouponView;

import java.util.Map;

public class KxCouponPresenterImpl implements IKxCouponPresenter {

    private IKxCouponView mView;
    private IKxCouponModel mModel;

    public KxCouponPresenterImpl(IKxCouponView view){
        this.mView = view;
        // The model is always a new KxCouponModelImpl created for this presenter.
        this.mModel = new KxCouponModelImpl();
    }

    @Override
    public void selectCoupon(Map<String, Object> params) {
        // The first step of both callback methods hides this dialog.
        mView.showDialog();
        mModel.selectCoupon(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                Gson gson = new Gson();
                // The anonymous TypeToken carries the full generic type, so Gson can build the
                // nested KxCouponData.
                KxBaseData<KxCouponData> baseData = gson.fromJson(response.body(), new TypeToken<KxBaseData<KxCouponData>>() {}.getType());
                boolean succeed = baseData.isSucceed();
                if (succeed) {
                    // Short-circuit evaluation means getList is called only after getData has been
                    // confirmed non-null, so a reply without data reports null instead of
                    // throwing.
                    if (baseData.getData() == null || baseData.getData().getList() == null) {
                        mView.onGetCouponSuccess(null);
                    } else {
                        mView.onGetCouponSuccess(baseData.getData().getList());
                    }
                } else {
                    switch (baseData.getError_code()) {
                        case 1002:
                        case 1005:
                            // The token branch skips both showError and the null report that every
                            // other failure sends.
                            mView.onTokenInvalid();
                            break;
                        case 1003:
                            mView.showError("缺少访问参数");
                            mView.onGetCouponSuccess(null);
                            break;
                        default:
                            // For example, an unlisted code with a non-empty server message shows
                            // that message; with a null or empty message it shows the fixed
                            // fallback text.
                            if (TextUtils.isEmpty(baseData.getError_message())) {
                                mView.showError("获取优惠券信息失败");
                            } else {
                                mView.showError(baseData.getError_message());
                            }
                            mView.onGetCouponSuccess(null);
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络异常");
                // The network error path ends with a null list, the same as the server-error
                // branches.
                mView.onGetCouponSuccess(null);
            }
        });
    }

}
