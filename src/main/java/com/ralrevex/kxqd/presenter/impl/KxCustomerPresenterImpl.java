/*
 * Fetches a customer list through the customer model and reports the result to the view.
 * selectCustomer passes the request map to KxCustomerModelImpl with an OkGo StringCallback, and
 * Gson parses the JSON reply into KxBaseData<KxCustomerInfo>. Each outcome ends in a view call: a
 * server success, a server error or a network failure. onGetCustomerSuccess(null) stands for "no
 * list".
 */
package com.ralrevex.kxqd.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ralrevex.kxqd.bean.KxBaseData;
import com.ralrevex.kxqd.bean.KxCustomerInfo;
import com.ralrevex.kxqd.model.IKxCustomerModel;
import com.ralrevex.kxqd.model.impl.KxCustomerModelImpl;
import com.ralrevex.kxqd.presenter.IKxCustomerPresenter;
import com.ralrevex.kxqd.view.iview.IKxCustomerView;

import java.util.Map;

public class KxCustomerPresenterImpl implements IKxCustomerPresenter {

    private IKxCustomerView mView;
    private IKxCustomerModel mModel;

    public KxCustomerPresenterImpl(IKxCustomerView view) {
        this.mView = view;
        mModel = new KxCustomerModelImpl();
    }

    @Override
    public void selectCustomer(Map<String, String> map) {

        // showDialog is not called here, yet each callback still calls hiddenDialog before any
        // other view call.
        mModel.selectCustomer(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                String body = response.body();
                KxBaseData<KxCustomerInfo> result = new Gson().fromJson(body, new TypeToken<KxBaseData<KxCustomerInfo>>() {
                }.getType());
                if (result.isSucceed()) {
                    // A reply that succeeded but lacks data or a list is passed on as null, not as
                    // an empty list.
                    if (result.getData() != null && result.getData().getList() != null) {
                        mView.onGetCustomerSuccess(result.getData().getList());
                    } else {
                        mView.onGetCustomerSuccess(null);
                    }
                } else {
                    // Codes 1002 and 1005 share the onTokenInvalid path. Every other code gives
                    // the view null and shows no error message.
                    switch (result.getError_code()) {
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        default:
                            mView.onGetCustomerSuccess(null);
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络异常");
                // Null is still delivered after the error message, so the view receives
                // onGetCustomerSuccess on a network failure as well.
                mView.onGetCustomerSuccess(null);
            }
        });
    }

}
