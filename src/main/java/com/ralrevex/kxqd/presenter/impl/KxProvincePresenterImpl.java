/*
 * Fetches the province list for IKxProvinceView through KxCountryModelImpl and reports it once the
 * OkGo callback fires. The reply is parsed with Gson into KxBaseData holding a list of KxProvince.
 * Every outcome except codes 1002 and 1005 ends with onGetProvinceSuccess, passing null whenever
 * there is no usable list. As a result the view gets one result callback per request in those
 * cases.
 */
package com.ralrevex.kxqd.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ralrevex.kxqd.bean.KxBaseData;
import com.ralrevex.kxqd.bean.KxProvince;
import com.ralrevex.kxqd.model.IKxCountryModel;
import com.ralrevex.kxqd.model.impl.KxCountryModelImpl;
import com.ralrevex.kxqd.presenter.IKxProvincePresenter;
import com.ralrevex.kxqd.view.iview.IKxProvinceView;

import java.util.List;

/**
 * 地理区域的P层实现类
 */
public class KxProvincePresenterImpl implements IKxProvincePresenter {
    private IKxProvinceView mView;
    private IKxCountryModel mModel;

    public KxProvincePresenterImpl(IKxProvinceView view) {
        mView = view;
        mModel = new KxCountryModelImpl();
    }

    @Override
    public void selectProvince() {
        // No dialog is opened here, yet both callbacks hide it, so whether one is shown first is
        // left to the caller.
        mModel.selectProvince(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                Gson gson = new Gson();
                KxBaseData<List<KxProvince>> data = gson.fromJson(response.body(), new TypeToken<KxBaseData<List<KxProvince>>>(){}.getType());
                if (data.isSucceed()) {
                    // An empty list is treated like a missing one and reported as null, so the
                    // view never receives an empty list.
                    if (data.getData() != null && !data.getData().isEmpty()) {
                        mView.onGetProvinceSuccess(data.getData());
                    } else {
                        mView.onGetProvinceSuccess(null);
                    }
                } else {
                    switch (data.getError_code()) {
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        case 1003:
                            mView.showError("缺少访问参数");
                            // Even a 1003 failure ends with a null result, after its message.
                            mView.onGetProvinceSuccess(null);
                            break;
                        default:
                            if (TextUtils.isEmpty(data.getError_message())) {
                                mView.showError("获取省份数据失败");
                            } else {
                                mView.showError(data.getError_message());
                            }
                            mView.onGetProvinceSuccess(null);
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                // A transport failure also ends with a null result, after the error text.
                mView.showError("服务器错误");
                mView.onGetProvinceSuccess(null);
            }
        });
    }
}
