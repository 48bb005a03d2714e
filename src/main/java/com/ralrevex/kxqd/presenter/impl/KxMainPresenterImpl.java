/*
 * Fetches two optional pieces of data for the main screen, an app update check and a main advert,
 * each through its own model. The JSON body is parsed with Gson into KxBaseData, and IKxMainView
 * is called only when the response succeeds and carries the needed data. Neither request shows a
 * dialog or an error text, and no onError is overridden, so a failed request produces no view
 * callback at all.
 */
package com.ralrevex.kxqd.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ralrevex.kxqd.bean.KxAppUpdateInfo;
import com.ralrevex.kxqd.bean.KxBaseData;
import com.ralrevex.kxqd.bean.MainAdvertData;
import com.ralrevex.kxqd.model.IKxAppUpdateModel;
import com.ralrevex.kxqd.model.IKxHomeModel;
import com.ralrevex.kxqd.model.impl.KxAppUpdateModelImpl;
import com.ralrevex.kxqd.model.impl.KxHomeModelImpl;
import com.ralrevex.kxqd.presenter.IKxMainPresenter;
import com.ralrevex.kxqd.view.iview.IKxMainView;

public class KxMainPresenterImpl implements IKxMainPresenter {

    private IKxAppUpdateModel mUpdateModel;

    private IKxMainView mView;

    private IKxHomeModel mHomeModel;

    public KxMainPresenterImpl(IKxMainView view) {
        mView = view;
        mUpdateModel = new KxAppUpdateModelImpl();
        mHomeModel = new KxHomeModelImpl();
    }

    @Override
    public void appUpdateCheck() {
        // Only onSuccess is handled; a failed status or a null payload is dropped without telling
        // the view.
        mUpdateModel.appUpdateCheck(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // 检测版本更新
                KxBaseData<KxAppUpdateInfo> baseData = new Gson().fromJson(response.body(), new TypeToken<KxBaseData<KxAppUpdateInfo>>() {
                }.getType());
                if (baseData.isSucceed()) {
                    if (baseData.getData() != null) {
                        mView.onGetUpdateInfoSuccess(baseData.getData());
                    }
                }
            }
        });
    }

    @Override
    public void selectMainAdvert() {
        mHomeModel.selectMainAdvert(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                KxBaseData<MainAdvertData> baseData = new Gson().fromJson(response.body(), new TypeToken<KxBaseData<MainAdvertData>>() {
                }.getType());
                // All three checks must pass, and the view receives the inner info object rather
                // than the MainAdvertData wrapper.
                if (baseData.isSucceed() && baseData.getData() != null && baseData.getData().getInfo() != null) {
                    mView.onGetMainAdvertSuccess(baseData.getData().getInfo());
                }
            }
        });
    }
}
