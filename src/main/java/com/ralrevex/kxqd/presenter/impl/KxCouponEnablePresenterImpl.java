/*
 * Loads coupons for a coupon-enable view through a coupon model. selectCoupon shows a dialog and
 * hands the Object-valued parameters and a string callback to the model. The callback parses the
 * reply with Gson into KxBaseData<KxCouponData> and passes only the inner list to
 * onGetCouponSuccess. If either the data object or its list is missing, it reports null. Code
 * 1003, unlisted codes and network errors show a message and report null. Codes 1002 and 1005 call
 * onTokenInvalid.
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
import com.ralrevex.kxqd.presenter.IKxCouponEnablePresenter;
import com.ralrevex.kxqd.view.iview.IKxCouponEnableView;

import java.util.Map;

public class KxCouponEnablePresenterImpl implements IKxCouponEnablePresenter {

    private IKxCouponEnableView mView;
    private IKxCouponModel mModel;

    public KxCouponEnablePresenterImpl(IKxCouponEnableView view){
        this.mView = view;
        // Each presenter creates its own KxCouponModelImpl here; the model is not injected.
        this.mModel = new KxCouponModelImpl();
    }

    @Override
    public void selectCoupon(Map<String, Object> params) {
        // Every reply path hides this dialog first, in both onSuccess and onError.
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
                    // Both levels are checked because Gson leaves a missing field as null. A
                    // success reply with data but no list therefore reports null, not an empty
                    // list.
                    if (kxBaseData.getData() == null
                            || kxBaseData.getData().getList() == null){
                        mView.onGetCouponSuccess(null);
                    }else{
                        mView.onGetCouponSuccess(kxBaseData.getData().getList());
                    }
                }else{
                    int errorCode = kxBaseData.getError_code();
                    // The cases are listed in a different order than in the city presenter, but a
                    // switch selects by value, so the behaviour is the same.
                    switch (errorCode){
                        case 1003:
                            mView.showError("缺少访问参数");
                            mView.onGetCouponSuccess(null);
                            break;
                        case 1002:
                        case 1005:
                            // This path shows no message and does not call onGetCouponSuccess, so
                            // any list the view already holds is left untouched.
                            mView.onTokenInvalid();
                            break;
                        default:
                            // The server's message wins when it is non-empty; otherwise the fixed
                            // "failed to get coupon info" text is shown.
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
                // A transport failure still calls onGetCouponSuccess with null, matching the
                // server-error branches.
                mView.onGetCouponSuccess(null);
            }
        });
    }
}
