/*
 * Fetches invite records through the invite-record model and passes the list, or null, to the
 * view. selectInviteRecord sends the request map and Gson parses the JSON reply into
 * KxBaseData<KxInviteData>. hiddenDialog is called first on every reply. Codes 1002 and 1005 lead
 * to onTokenInvalid, and every other failure ends in onGetInviteRecordSuccess(null).
 */
package com.ralrevex.kxqd.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ralrevex.kxqd.bean.KxBaseData;
import com.ralrevex.kxqd.bean.KxInviteData;
import com.ralrevex.kxqd.model.IKxInviteRecordModel;
import com.ralrevex.kxqd.model.impl.KxInviteRecordModelImpl;
import com.ralrevex.kxqd.presenter.IKxInviteRecordPresenter;
import com.ralrevex.kxqd.view.iview.IKxInviteRecordView;

import java.util.Map;

public class KxInviteRecordPresenterImpl implements IKxInviteRecordPresenter {

    private IKxInviteRecordView mView;
    private IKxInviteRecordModel mModel;

    public KxInviteRecordPresenterImpl(IKxInviteRecordView view) {
        this.mView = view;
        mModel = new KxInviteRecordModelImpl();
    }

    @Override
    public void selectInviteRecord(Map<String, String> map) {

        // showDialog is not called here, yet each callback calls hiddenDialog.
        mModel.selectInviteRecord(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                String body = response.body();
                KxBaseData<KxInviteData> result = new Gson().fromJson(body, new TypeToken<KxBaseData<KxInviteData>>() {
                }.getType());
                if (result.isSucceed()) {
                    // Missing data or a missing list on a reply that succeeded becomes null, the
                    // same value the view gets on failure.
                    if (result.getData() != null && result.getData().getList() != null) {
                        mView.onGetInviteRecordSuccess(result.getData().getList());
                    } else {
                        mView.onGetInviteRecordSuccess(null);
                    }
                } else {
                    switch (result.getError_code()) {
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        // Other server codes show no message; only a network failure calls
                        // showError.
                        default:
                            mView.onGetInviteRecordSuccess(null);
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
                // Null follows the error message, so the view gets its list callback on a network
                // failure too.
                mView.onGetInviteRecordSuccess(null);
            }
        });
    }
}
