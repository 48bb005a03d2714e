/*
 * Loads, toggles and saves order-push settings for KxExploreFragment. Each request goes to a
 * KxOrderDeliveryModelImpl, and the asynchronous OkGo string reply is mapped back onto the
 * fragment. Every public method first shows the fragment's progress dialog, and both callback
 * paths hide it before reporting anything. A reply is parsed with Gson into KxBaseData, and
 * isSucceed chooses between the success callback and a switch on the error code. In that switch,
 * codes 1002 and 1005 both go to onTokenInvalid and 1003 gets a fixed message; transport failures
 * arrive in onError and show one network message.
 */
package com.ralrevex.kxqd.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ralrevex.kxqd.bean.KxBaseData;
import com.ralrevex.kxqd.bean.KxOrderDeliveryConfig;
import com.ralrevex.kxqd.model.IKxOrderDeliveryModel;
import com.ralrevex.kxqd.model.impl.KxOrderDeliveryModelImpl;
import com.ralrevex.kxqd.presenter.IKxOrderDeliveryPresenter;
import com.ralrevex.kxqd.view.fragment.KxExploreFragment;

import java.util.Map;

/**
 * 接单设置的P层实现类
 */
public class KxOrderDeliveryPresenterImpl implements IKxOrderDeliveryPresenter {
    /**
     * Fragment that receives every result; it is held for the presenter's lifetime and called from
     * inside the OkGo callbacks.
     */
    private KxExploreFragment mView;
    /**
     * The model is built in the constructor rather than passed in, so each presenter owns its own
     * model instance.
     */
    private IKxOrderDeliveryModel mModel;

    public KxOrderDeliveryPresenterImpl(KxExploreFragment view) {
        mView = view;
        mModel = new KxOrderDeliveryModelImpl();
    }

    @Override
    public void selectOrderDeliverySettings() {
        mView.showDialog();
        mModel.selectOrderDeliverySettings(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                Gson gson = new Gson();
                // The anonymous TypeToken keeps the generic argument, so Gson builds the data
                // field as KxOrderDeliveryConfig instead of a generic map.
                KxBaseData<KxOrderDeliveryConfig> data = gson.fromJson(response.body(), new TypeToken<KxBaseData<KxOrderDeliveryConfig>>(){}.getType());
                if (data.isSucceed()) {
                    // A succeeded reply without data still counts as success but hands the
                    // fragment a null config, so onGetOrderPushConfigSuccess must accept null.
                    if (data.getData() != null) {
                        mView.onGetOrderPushConfigSuccess(data.getData().getConfig());
                    } else {
                        mView.onGetOrderPushConfigSuccess(null);
                    }
                } else {
                    // Only the default branch also reports a null config; for 1002, 1005 and 1003
                    // the fragment gets no config callback at all.
                    switch (data.getError_code()){
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        case 1003:
                            mView.showError("缺少访问参数");
                            break;
                        default:
                            // When the server message is empty nothing is shown here, unlike the
                            // other two methods, which fall back to a fixed failure text.
                            if (!TextUtils.isEmpty(data.getError_message())) {
                                mView.showError(data.getError_message());
                            }
                            mView.onGetOrderPushConfigSuccess(null);
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Lets the library run its own error handling first, then clears the dialog and
                // reports.
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

    @Override
    public void orderDeliverySwitch(final Map<String, Object> params) {
        mView.showDialog();
        mModel.orderDeliverySwitch(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                Gson gson = new Gson();
                KxBaseData data = gson.fromJson(response.body(), new TypeToken<KxBaseData>(){}.getType());
                if (data.isSucceed()) {
                    // The status passed to the view is taken from the caller's params, not from
                    // the reply. The caller must store an Integer under "status", because the cast
                    // fails for any other type.
                    mView.onOrderPushSwitchSuccess((Integer) params.get("status"));
                } else {
                    switch (data.getError_code()){
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        case 1003:
                            mView.showError("缺少访问参数");
                            break;
                        default:
                            // Falls back to a fixed failure text when the server sends no message.
                            if (TextUtils.isEmpty(data.getError_message())) {
                                mView.showError("操作失败");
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
    public void setOrderDeliverySettings(final Map<String, Object> params) {
        mView.showDialog();
        mModel.setOrderDeliverySettings(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                Gson gson = new Gson();
                // Only the status, code and message of the reply are read, so the raw KxBaseData
                // type is enough; success carries no payload to the view.
                KxBaseData data = gson.fromJson(response.body(), new TypeToken<KxBaseData>(){}.getType());
                if (data.isSucceed()) {
                    mView.onSaveOrderPushSettingsSuccess();
                } else {
                    switch (data.getError_code()){
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        case 1003:
                            mView.showError("缺少访问参数");
                            break;
                        default:
                            if (TextUtils.isEmpty(data.getError_message())) {
                                mView.showError("操作失败");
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
}
