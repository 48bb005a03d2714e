/*
 * Fetches coupons for a recharge view through a coupon model. selectCoupon shows a dialog and
 * hands the parameters and a string callback to the model. The callback hides the dialog, parses
 * KxBaseData<KxCouponData> with Gson and reports the inner list, or null when the data or list is
 * missing, to onGetCouponSuccess. Codes 1002 and 1005 call onTokenInvalid. Code 1003, unlisted
 * codes and network errors show a message and report null.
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
import com.ralrevex.kxqd.presenter.IKxCouponRechargePresenter;
import com.ralrevex.kxqd.view.iview.IKxCouponRechargeView;

import java.util.Map;

public class KxCouponRechargePresenterImpl implements IKxCouponRechargePresenter {

    private IKxCouponRechargeView mView;
    private IKxCouponModel mModel;

    public KxCouponRechargePresenterImpl(IKxCouponRechargeView view){
        this.mView = view;
        // A fresh KxCouponModelImpl is created per presenter, and both fields are fixed for the
        // presenter's lifetime.
        this.mModel = new KxCouponModelImpl();
    }

    @Override
    public void selectCoupon(Map<String, Object> params) {
        // Both onSuccess and onError call hiddenDialog before doing anything else.
        mView.showDialog();
        mModel.selectCoupon(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                Gson gson = new Gson();
                KxBaseData<KxCouponData> kxBaseData =
                        gson.fromJson(response.body(), new TypeToken<KxBaseData<KxCouponData>>(){}.getType());
                boolean succeed = kxBaseData.isSucceed();
                if (succeed){
                    // Gson leaves absent fields null, so a success reply with no data or no list
                    // is reported as null rather than an empty list.
                    if (kxBaseData.getData() == null
                            || kxBaseData.getData().getList() == null){
                        mView.onGetCouponSuccess(null);
                    }else{
                        mView.onGetCouponSuccess(kxBaseData.getData().getList());
                    }
                }else{
                    int errorCode = kxBaseData.getError_code();
                    // The error code is read only on failure. Case order does not matter in a
                    // switch, so this behaves like the other coupon presenters.
                    switch (errorCode){
                        case 1003:
                            mView.showError("缺少访问参数");
                            mView.onGetCouponSuccess(null);
                            break;
                        case 1002:
                        case 1005:
                            // No error text and no null report on this path; the view's
                            // onTokenInvalid is the only signal.
                            mView.onTokenInvalid();
                            break;
                        default:
                            // Shows the fixed "failed to get coupon info" text only when the
                            // server message is null or empty.
                            if (TextUtils.isEmpty(kxBaseData.getError_message())){
                                mView.showError("获取优惠券信息失败");
                            } else {
                                mView.showError(kxBaseData.getError_message());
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
                // Ends the network error path with a null list, so the view handles it like a
                // server-side failure.
                mView.onGetCouponSuccess(null);
            }
        });
    }
}
