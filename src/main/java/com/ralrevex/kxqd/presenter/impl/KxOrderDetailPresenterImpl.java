/*
 * Drives the order-detail screen through IKxOrderDetailView using three models: one for the order
 * itself (detail lookup and snatching), one for user info and one for coupons. All four methods
 * follow the same steps: show the dialog, call a model with an OkGo StringCallback, and hide the
 * dialog in whichever callback fires. The body is then parsed with Gson into KxBaseData and
 * branched on isSucceed. Failures switch on the server error code: 1002 and 1005 go to
 * onTokenInvalid, 1003 gets a fixed message, and each method adds its own codes. The presenter
 * keeps no per-request state, so each callback works only from its own response.
 */
package com.ralrevex.kxqd.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ralrevex.kxqd.bean.KxBaseData;
import com.ralrevex.kxqd.bean.KxCouponData;
import com.ralrevex.kxqd.bean.KxOrderDetail;
import com.ralrevex.kxqd.bean.KxUserinfo;
import com.ralrevex.kxqd.model.IKxCouponModel;
import com.ralrevex.kxqd.model.IKxMineModel;
import com.ralrevex.kxqd.model.IKxOrderDetailModel;
import com.ralrevex.kxqd.model.impl.KxCouponModelImpl;
import com.ralrevex.kxqd.model.impl.KxMineModelImpl;
import com.ralrevex.kxqd.model.impl.KxOrderDetailModelImpl;
import com.ralrevex.kxqd.presenter.IKxOrderDetailPresenter;
import com.ralrevex.kxqd.view.iview.IKxOrderDetailView;

import java.util.Map;

/**
 * V订单详情的P层实现类
 */
public class KxOrderDetailPresenterImpl implements IKxOrderDetailPresenter {
    /**
     * View that receives every outcome; each reply ends in a success callback, a token callback or
     * an error message.
     */
    private IKxOrderDetailView mView;
    private IKxOrderDetailModel mModel;
    /**
     * Created in the constructor next to mModel; each method uses exactly one of the three models.
     */
    private IKxMineModel mMineModel;
    private IKxCouponModel mCouponModel;

    public KxOrderDetailPresenterImpl(IKxOrderDetailView view) {
        mView = view;
        mModel = new KxOrderDetailModelImpl();
        mMineModel = new KxMineModelImpl();
        mCouponModel = new KxCouponModelImpl();
    }

    @Override
    public void selectOrderDetail(Map<String, String> params) {
        mView.showDialog();
        mModel.selectOrderDetail(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                Gson gson = new Gson();
                // The generic TypeToken lets Gson build data as KxOrderDetail; on success the
                // payload is passed through unchecked, so it may be null.
                KxBaseData<KxOrderDetail> data = gson.fromJson(response.body(), new TypeToken<KxBaseData<KxOrderDetail>>(){}.getType());
                if (data.isSucceed()) {
                    mView.onGetOrderDetailSuccess(data.getData());
                } else {
                    switch (data.getError_code()) {
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        case 1003:
                            mView.showError("缺少访问参数");
                            break;
                        // Code 1001 has its own message here and in selectUserinfo, but in
                        // snatchOrder it falls to the default branch.
                        case 1001:
                            mView.showError("查询订单详情失败");
                            break;
                        default:
                            if (TextUtils.isEmpty(data.getError_message())) {
                                mView.showError("请求失败");
                            } else {
                                mView.showError(data.getError_message());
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

    @Override
    public void snatchOrder(Map<String, String> params) {
        mView.showDialog();
        mModel.snatchOrder(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                Gson gson = new Gson();
                // Parsed with the plain class because only the status, code and message fields are
                // read.
                KxBaseData data = gson.fromJson(response.body(), KxBaseData.class);
                if (data.isSucceed()) {
                    mView.onSnatchOrderSuccess();
                } else {
                    switch (data.getError_code()) {
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        case 1003:
                            mView.showError("缺少访问参数");
                            break;
                        // Codes 2000 to 2002 are handled only when snatching. 2000 shows a fixed
                        // message, while 2001 and 2002 call dedicated view methods instead of
                        // showing text.
                        case 2000:
                            mView.showError("账户被禁用，请联系客服");
                            break;
                        case 2001:
                            mView.onOrderSnatchByOther();
                            break;
                        case 2002:
                            mView.onBalanceNotEnough();
                            break;
                        // Unknown codes show the server's message, or a generic fallback text when
                        // it is empty.
                        default:
                            if (TextUtils.isEmpty(data.getError_message())) {
                                mView.showError("未知错误");
                            } else {
                                mView.showError(data.getError_message());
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

    @Override
    public void selectUserinfo(Map<String, Object> params) {
        mView.showDialog();
        // Uses the user-info model rather than mModel, but reports to the same view and dialog.
        mMineModel.selectUserinfo(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                Gson gson = new Gson();
                KxBaseData<KxUserinfo> data = gson.fromJson(response.body(), new TypeToken<KxBaseData<KxUserinfo>>(){}.getType());
                if (data.isSucceed()) {
                    mView.onGetUserinfoSuccess(data.getData());
                } else {
                    switch (data.getError_code()) {
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        case 1003:
                            mView.showError("缺少访问参数");
                            break;
                        case 1001:
                            mView.showError("查询用户信息失败");
                            break;
                        default:
                            if (TextUtils.isEmpty(data.getError_message())) {
                                mView.showError("请求失败");
                            } else {
                                mView.showError(data.getError_message());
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

    @Override
    public void selectCoupon(Map<String, Object> params) {
        mView.showDialog();
        mCouponModel.selectCoupon(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                Gson gson = new Gson();
                KxBaseData<KxCouponData> data = gson.fromJson(response.body(), new TypeToken<KxBaseData<KxCouponData>>(){}.getType());
                if (data.isSucceed()){
                    // The list is passed on only when both the data object and its list are
                    // non-null; otherwise the view gets null.
                    if (data.getData() != null && data.getData().getList() != null) {
                        mView.onGetCouponSuccess(data.getData().getList());
                    } else {
                        mView.onGetCouponSuccess(null);
                    }
                } else {
                    switch (data.getError_code()){
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        // Apart from 1002 and 1005, every coupon failure still calls
                        // onGetCouponSuccess with null, so the view always gets a coupon callback
                        // after a showError.
                        case 1003:
                            mView.showError("缺少访问参数");
                            mView.onGetCouponSuccess(null);
                            break;
                        default:
                            if (TextUtils.isEmpty(data.getError_message())) {
                                mView.showError("获取优惠券信息失败");
                            } else {
                                mView.showError(data.getError_message());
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
                // A network error likewise ends with a null coupon result, sent after the message.
                mView.showError("网络异常");
                mView.onGetCouponSuccess(null);
            }
        });
    }
}
