/*
 * Loads the data behind the home screen. Banners and a loan list come from the home model, and an
 * unread message count comes from the message model. The three select methods are independent:
 * each issues its own request with an OkGo StringCallback and parses the JSON body with Gson into
 * a KxBaseData of the matching type. Failures reach the view as null data or a zero count, never
 * as showError messages. No method here calls showDialog.
 */
package com.ralrevex.kxqd.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ralrevex.kxqd.bean.KxBaseData;
import com.ralrevex.kxqd.bean.KxHomeBannerInfo;
import com.ralrevex.kxqd.bean.KxLoadList;
import com.ralrevex.kxqd.bean.KxMessageUnreadCount;
import com.ralrevex.kxqd.model.IKxHomeModel;
import com.ralrevex.kxqd.model.IKxMessageModel;
import com.ralrevex.kxqd.model.impl.KxHomeModelImpl;
import com.ralrevex.kxqd.model.impl.KxMessageModelImpl;
import com.ralrevex.kxqd.presenter.IKxHomePresenter;
import com.ralrevex.kxqd.view.iview.IKxHomeView;

import java.util.Map;

public class KxHomePresenterImpl implements IKxHomePresenter {

    private IKxHomeView mView;
    private IKxHomeModel mModel;
    /**
     * A second model, so the unread count comes from the message model while banners and loans
     * come from the home model.
     */
    private IKxMessageModel mMessageModel;

    public KxHomePresenterImpl(IKxHomeView view) {
        this.mView = view;
        mModel = new KxHomeModelImpl();
        mMessageModel = new KxMessageModelImpl();
    }

    @Override
    public void selectHomeBanner() {
        // This callback calls hiddenDialog only for codes 1002 and 1005, just before
        // onTokenInvalid. Successful and failed banner replies leave the dialog alone.
        mModel.selectHomeBanner(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                KxBaseData<KxHomeBannerInfo> result = new Gson().fromJson(body, new TypeToken<KxBaseData<KxHomeBannerInfo>>() {
                }.getType());
                // Both success and non-null data are required. A reply that succeeded with null
                // data also falls into the switch, and unless its code is 1002 or 1005 the view
                // gets null.
                if (result.isSucceed() && result.getData() != null) {
                    mView.onGetHomeBannerSuccess(result.getData());
                } else {
                    switch (result.getError_code()) {
                        case 1002:
                        case 1005:
                            mView.hiddenDialog();
                            mView.onTokenInvalid();
                            break;
                        default:
                            mView.onGetHomeBannerSuccess(null);
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network failure is reported only as null banner data, with no message.
                mView.onGetHomeBannerSuccess(null);
            }
        });
    }

    @Override
    public void selectLoanList(Map<String, String> map) {
        mModel.selectLoanList(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Unlike the banner callback, hiddenDialog runs first on every loan-list reply.
                mView.hiddenDialog();
                String body = response.body();
                KxBaseData<KxLoadList> result = new Gson().fromJson(body, new TypeToken<KxBaseData<KxLoadList>>() {
                }.getType());
                if (result.isSucceed() && result.getData() != null) {
                    mView.onGetLoanListSuccess(result.getData());
                } else {
                    switch (result.getError_code()) {
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        default:
                            mView.onGetLoanListSuccess(null);
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.onGetLoanListSuccess(null);
            }
        });
    }

    @Override
    public void selectUnreadCount() {
        mMessageModel.selectUnreadMessageCount(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                KxBaseData<KxMessageUnreadCount> result = new Gson().fromJson(body, new TypeToken<KxBaseData<KxMessageUnreadCount>>() {
                }.getType());
                // The success flag is not checked. Any reply that carries data is used as is, and
                // a reply without data counts as 0, so a server failure and a count of zero look
                // the same to the view.
                if (result.getData() != null) {
                    mView.onGetUnreadCountSuccess(result.getData().getCount());
                } else {
                    mView.onGetUnreadCountSuccess(0);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network failures also report 0, with no token check and no error message.
                mView.onGetUnreadCountSuccess(0);
            }
        });
    }
}
