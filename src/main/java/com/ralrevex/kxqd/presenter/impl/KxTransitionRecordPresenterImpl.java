/*
 * Loads transaction records. The model is queried with the caller's condition map, the reply is
 * parsed with Gson into KxBaseData of KxTransitionInfo, and its list goes to
 * onGetTransitionRecordSuccess. Every outcome except an invalid token still ends in that same
 * callback, with null standing for no records, so the view always receives a list result. Only
 * codes 1002 and 1005 take a different path, to onTokenInvalid.
 */
package com.ralrevex.kxqd.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ralrevex.kxqd.bean.KxBaseData;
import com.ralrevex.kxqd.bean.KxTransitionInfo;
import com.ralrevex.kxqd.model.IKxTransitionRecordModel;
import com.ralrevex.kxqd.model.impl.KxTransitionRecordModelImpl;
import com.ralrevex.kxqd.presenter.IKxTransitionRecordPresenter;
import com.ralrevex.kxqd.view.iview.IKxTransitionRecordView;

import java.util.Map;

/**
 * 记录接口实现类
 */

public class KxTransitionRecordPresenterImpl implements IKxTransitionRecordPresenter {
    private IKxTransitionRecordView mView;

    private IKxTransitionRecordModel mModel;

    public KxTransitionRecordPresenterImpl(IKxTransitionRecordView view){
        mView = view;

        mModel = new KxTransitionRecordModelImpl();
    }

    /**
     * 页面数据加载
     * @param param 查询条件集合
     */
    @Override
    public void selectTransitionRecord(Map<String,String> param) {
        // This method shows no dialog itself, yet both callbacks call hiddenDialog when the reply
        // arrives.
        mModel.selectTransitionRecord(param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                KxBaseData<KxTransitionInfo> result = new Gson().fromJson(
                        response.body(),new TypeToken<KxBaseData<KxTransitionInfo>>(){}.getType());
                if (result.isSucceed()){
                    // Missing data and a missing list both collapse to null, the same value sent
                    // for non-token server errors below.
                    if (result.getData() == null || result.getData().getList() == null){
                        mView.onGetTransitionRecordSuccess(null);
                    }else {
                        mView.onGetTransitionRecordSuccess(result.getData().getList());
                    }
                }else {
                    switch (result.getError_code()){
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        default:
                            mView.onGetTransitionRecordSuccess(null);
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
                // After the error text, null is still delivered, so the list callback also runs on
                // a network failure.
                mView.onGetTransitionRecordSuccess(null);
            }
        });
    }
}
