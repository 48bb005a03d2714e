/*
 * Connects a city view to a country model. selectCity shows a loading dialog and passes the
 * parameters and an OkGo string callback to the model. When the reply arrives, the callback hides
 * the dialog, parses the JSON body with Gson into a KxBaseData that wraps a list of KxCity, and
 * sends the outcome to the view. On success the list goes to onGetCitySuccess. Error codes 1002
 * and 1005 call onTokenInvalid. Every other failure, including a network error, shows a message
 * and then calls onGetCitySuccess with null.
 */
package com.ralrevex.kxqd.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ralrevex.kxqd.bean.KxBaseData;
import com.ralrevex.kxqd.bean.KxCity;
import com.ralrevex.kxqd.model.IKxCountryModel;
import com.ralrevex.kxqd.model.impl.KxCountryModelImpl;
import com.ralrevex.kxqd.presenter.IKxCityPresenter;
import com.ralrevex.kxqd.view.iview.IKxCityView;

import java.util.List;
import java.util.Map;

public class KxCityPresenterImpl implements IKxCityPresenter{

    private IKxCityView mView;
    /**
     * Set only in the constructor to a new KxCountryModelImpl, so callers cannot supply a
     * different model.
     */
    private IKxCountryModel mModel;

    public KxCityPresenterImpl(IKxCityView view){
        this.mView = view;
        this.mModel = new KxCountryModelImpl();
    }

    @Override
    public void selectCity(Map<String, String> params) {
        // Both onSuccess and onError hide this dialog first, so every reply path closes it.
        mView.showDialog();
        mModel.selectCity(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic List<KxCity> type, so Gson
                // builds KxCity elements instead of untyped maps.
                KxBaseData<List<KxCity>> baseData = gson.fromJson(response.body(), new TypeToken<KxBaseData<List<KxCity>>>() {}.getType());
                boolean succeed = baseData.isSucceed();
                if (succeed){
                    // A null list reaches the view as null.
                    if (baseData.getData() == null){
                        mView.onGetCitySuccess(null);
                    }else{
                        mView.onGetCitySuccess(baseData.getData());
                    }
                }else{
                    // Code 1003 shows a fixed "missing access parameters" text. Any unlisted code
                    // uses the server's message when there is one.
                    switch (baseData.getError_code()){
                        case 1002:
                        case 1005:
                            // This is the only failure branch that shows no error and never calls
                            // onGetCitySuccess, so the view hears about it only through
                            // onTokenInvalid.
                            mView.onTokenInvalid();
                            break;
                        case 1003:
                            mView.showError("缺少访问参数");
                            mView.onGetCitySuccess(null);
                            break;
                        default:
                            // Uses the fixed fallback text when the server message is null or
                            // empty, for example an unlisted code with a message of "".
                            if (TextUtils.isEmpty(baseData.getError_message())){
                                mView.showError("获取城市数据失败");
                            } else {
                                mView.showError(baseData.getError_message());
                            }
                            mView.onGetCitySuccess(null);
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
                // A network failure also reports a null list, so the view takes the same
                // empty-result path as a server error.
                mView.onGetCitySuccess(null);
            }
        });
    }
}
