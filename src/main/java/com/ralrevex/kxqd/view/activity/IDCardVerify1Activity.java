/*
 * First step of identity verification: collects a real name and ID number, prefilled from the
 * stored user record when the presenter returns it. initData asks the presenter for the record
 * keyed by the stored uid, and the presenter answers through onGetUserinfoSuccess. Tapping next
 * checks both fields and hands them, plus whatever record has arrived by then, to
 * IDCardVerify2Activity.
 */
package com.ralrevex.kxqd.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.bean.KxUserinfo;
import com.ralrevex.kxqd.presenter.IKxIDCardVerify1Presenter;
import com.ralrevex.kxqd.presenter.impl.KxIDCardVerify1PresenterImpl;
import com.ralrevex.kxqd.utils.KxSPreferencesUtil;
import com.ralrevex.kxqd.view.base.BaseActivity;
import com.ralrevex.kxqd.view.iview.IKxIDCardVerify1View;
import com.ralrevex.kxqd.view.widget.navigation.NavigationBar;

import java.util.HashMap;
import java.util.Map;

public class IDCardVerify1Activity extends BaseActivity implements IKxIDCardVerify1View{

    @BindView(R.id.realname)
    EditText mRealnameEt;
    @BindView(R.id.idcard_number)
    EditText mIdcardNumberEt;

    private IKxIDCardVerify1Presenter mPresenter;
    private KxUserinfo mUserinfo;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.kx_activity_idcard_verify1);
    }

    @Override
    protected void initData() {
        // The presenter must exist before selectUserinfo runs, since that request goes through it.
        mPresenter = new KxIDCardVerify1PresenterImpl(this);
        selectUserinfo();
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this)
                .setTitle(R.string.loan_manager_verify)
                .builder();
    }

    @Override
    protected void initView() {

    }

    @OnClick(R.id.next_step)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_step:
                if (TextUtils.isEmpty(mRealnameEt.getText())) {
                    // The field's own hint text doubles as the error message shown.
                    showError(mRealnameEt.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(mIdcardNumberEt.getText())) {
                    showError(mIdcardNumberEt.getHint().toString());
                    return;
                }
                // mUserinfo is passed as it stands and may still be null if the lookup has not
                // answered; step two then skips prefilling.
                startActivity(IDCardVerify2Activity.class, IDCardVerify2Activity.setBundle(
                        mRealnameEt.getText().toString(),
                        mIdcardNumberEt.getText().toString(),
                        mUserinfo));
                // Finishing removes this step from the back stack, so leaving step two does not
                // return here.
                finish();
                break;
        }
    }

    @Override
    public void onGetUserinfoSuccess(KxUserinfo userinfo) {
        mUserinfo = userinfo;
        // A null record leaves the fields as the user typed them.
        if (mUserinfo != null) {
            mRealnameEt.setText(mUserinfo.getFullname());
            mIdcardNumberEt.setText(mUserinfo.getCard_num());
        }
    }

    //=========================================== 私有方法 =======================================
    private void selectUserinfo() {
        Map<String, Object> params = new HashMap<>();
        // The uid getter's default of 0 is sent when no uid is stored.
        params.put("user_id", KxSPreferencesUtil.getInstance().getUid());
        mPresenter.selectUserinfo(params);
    }
}
