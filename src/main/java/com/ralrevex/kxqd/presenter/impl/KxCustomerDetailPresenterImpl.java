/*
 * Drives a customer-detail view with two requests through one customer model: selectCustomerDetail
 * loads a KxCustomerData and returnOrder submits a return. Both show a dialog first and parse the
 * JSON reply with Gson into KxBaseData. The detail load hides the dialog on every reply.
 * returnOrder hides it only on failure and on network error; its success path calls
 * onReturnOrderSuccess without hiddenDialog. Failures show a message, except codes 1002 and 1005,
 * which call onTokenInvalid. Neither request reports a null result to the view.
 */
package com.ralrevex.kxqd.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ralrevex.kxqd.bean.KxBaseData;
import com.ralrevex.kxqd.bean.KxCustomerData;
import com.ralrevex.kxqd.model.IKxCustomerModel;
import com.ralrevex.kxqd.model.impl.KxCustomerModelImpl;
import com.ralrevex.kxqd.presenter.IKxCustomerDetailPresenter;
import com.ralrevex.kxqd.view.iview.IKxCustomerDetailView;

import java.util.Map;

public class KxCustomerDetailPresenterImpl implements IKxCustomerDetailPresenter {

    private IKxCustomerDetailView mView;
    private IKxCustomerModel mModel;

    public KxCustomerDetailPresenterImpl(IKxCustomerDetailView view){
        this.mView = view;
        // Both requests share this one KxCustomerModelImpl, created in the constructor.
        this.mModel = new KxCustomerModelImpl();
    }

    @Override
    public void selectCustomerDetail(Map<String, String> params) {
        // Both callbacks start by hiding this dialog.
        mView.showDialog();
        mModel.selectCustomerDetail(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                Gson gson = new Gson();
                KxBaseData<KxCustomerData> baseData =
                        gson.fromJson(response.body(), new TypeToken<KxBaseData<KxCustomerData>>(){}.getType());
                boolean succeed = baseData.isSucceed();
                if (succeed){
                    // A success flag with null data is treated as a failure and shows the same
                    // text as code 1001, so onGetCustomerDetailSuccess is only ever called with
                    // non-null data.
                    if (baseData.getData() == null){
                        mView.showError("查询客户详情失败");
                    }else{
                        mView.onGetCustomerDetailSuccess(baseData.getData());
                    }
                }else{
                    // Unlike the list presenters, no failure branch sends a null result, so on
                    // failure the view sees only showError or onTokenInvalid.
                    switch (baseData.getError_code()){
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        case 1003:
                            mView.showError("缺少访问参数");
                            break;
                        // Code 1001 always shows its fixed "failed to query customer detail" text
                        // and ignores any server message.
                        case 1001:
                            mView.showError("查询客户详情失败");
                            break;
                        default:
                            // Unlisted codes prefer the server message; if it is null or empty,
                            // the generic "request failed" text is shown instead.
                            if (TextUtils.isEmpty(baseData.getError_message())){
                                mView.showError("请求失败");
                            } else {
                                mView.showError(baseData.getError_message());
                            }
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                // A network failure only shows a message, and the view gets no detail callback.
                mView.showError("网络错误");
            }
        });
    }

    @Override
    public void returnOrder(Map<String, String> params) {
        // On success this dialog is not hidden here; only the failure branch and onError call
        // hiddenDialog.
        mView.showDialog();
        mModel.returnOrder(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                // No payload is read, so the raw KxBaseData class is parsed without a TypeToken;
                // only the success flag and error fields are used.
                KxBaseData baseData = gson.fromJson(response.body(), KxBaseData.class);
                boolean succeed = baseData.isSucceed();
                if (succeed){
                    // Control passes to the view with the dialog still shown, since this branch
                    // never calls hiddenDialog.
                    mView.onReturnOrderSuccess();
                }else{
                    // Hidden before the switch, so both the token branch and the message branch
                    // close the dialog.
                    mView.hiddenDialog();
                    int errorCode = baseData.getError_code();
                    // There is no 1003 case here, so that code falls to the default branch and
                    // shows the server message or the "return order failed" fallback.
                    switch (errorCode){
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        default:
                            if (TextUtils.isEmpty(baseData.getError_message())){
                                mView.showError("退单操作失败");
                            } else {
                                mView.showError(baseData.getError_message());
                            }
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                // A network failure hides the dialog and shows a fixed message;
                // onReturnOrderSuccess is not called.
                mView.showError("网络异常");
            }
        });
    }
}
