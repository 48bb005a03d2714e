/*
 * Drives a phone-number and SMS-code login screen, with a presenter that sends requests and
 * reports back through the IKxLoginView callbacks. getCode checks the phone number and asks for a
 * code; onGetAuthcodeSuccess then locks the button behind a 60-second countdown. login checks the
 * phone number, the code and the agreement flag before sending them; onLoginSuccess saves the
 * token, invite code, uid and phone to preferences, then asks for user info by that saved uid.
 * onGetUserinfoSuccess stops locked accounts, else enables push and, once that succeeds, stores
 * the verify data and opens the main screen. A non-cancelable agreement dialog opens from
 * initView, and declining it finishes all activities.
 */
package com.ralrevex.kxqd.view.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.ralrevex.base.dialog.ApplicationDialog;
import com.ralrevex.base.utils.ActivityController;
import com.ralrevex.base.utils.DisplayUtil;
import com.ralrevex.base.utils.ToastUtil;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.bean.KxLoginInfo;
import com.ralrevex.kxqd.bean.KxUserinfo;
import com.ralrevex.kxqd.constant.KxConstant;
import com.ralrevex.kxqd.presenter.IKxLoginPresenter;
import com.ralrevex.kxqd.presenter.impl.KxLoginPresenterImpl;
import com.ralrevex.kxqd.utils.KxSPreferencesUtil;
import com.ralrevex.kxqd.utils.KxUserUtil;
import com.ralrevex.kxqd.view.base.BaseActivity;
import com.ralrevex.kxqd.view.dialog.LoadingDialog;
import com.ralrevex.kxqd.view.iview.IKxLoginView;

import java.util.HashMap;
import java.util.Map;

public class KxLoginActivity extends BaseActivity implements IKxLoginView{

    @BindView(R.id.telephone)
    EditText mTelephoneEt;
    @BindView(R.id.get_code)
    TextView mGetCodeTv;
    @BindView(R.id.auth_code)
    EditText mAuthCodeEt;
    @BindView(R.id.agreement_checkbox)
    ImageView mAgreementCheckboxIv;

    /**
     * Built in initData with this activity as its view; it calls back showDialog, hiddenDialog,
     * showError and the on...Success methods.
     */
    private IKxLoginPresenter mPresenter;
    /**
     * Built in initData but started only after a code is sent; cancelled in onDestroy.
     */
    private TimeCount mTime;
    /**
     * Starts true, is flipped by the checkbox and forced back to true by the dialog's confirm
     * button; login refuses to send while it is false.
     */
    private boolean isAgreeAgreement = true;
    private ApplicationDialog mTipDialog;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.kx_activity_login);
    }

    @Override
    protected void initData() {
        // 60000 ms in 1000 ms steps gives about sixty onTick calls, each showing the whole seconds
        // left.
        mTime = new TimeCount(60000, 1000);//构造CountDownTimer对象
        mPresenter = new KxLoginPresenterImpl(this);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        buildTipDialog();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super so a running countdown stops calling onTick and onFinish, which
        // write to mGetCodeTv, once the activity is destroyed.
        mTime.cancel();
        super.onDestroy();
    }

    /**
     * 定义一个倒计时的内部类
     */
    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Undoes what onGetAuthcodeSuccess set: the original label, clickable again and the
            // primary colour.
            mGetCodeTv.setText(R.string.get_authcode);
            mGetCodeTv.setEnabled(true);
            mGetCodeTv.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division drops the fraction, so 59500 ms left shows as 59.
            mGetCodeTv.setText(String.format(getResources().getString(R.string.timer_cutdown), String.valueOf(millisUntilFinished / 1000)));
        }

    }

    /**
     * Every id listed here arrives through the binding class's click listeners; ids not listed
     * never reach this method.
     */
    @OnClick({R.id.get_code, R.id.login, R.id.agreement_1, R.id.agreement_2, R.id.agreement_3, R.id.agreement_checkbox})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                getCode();
                break;
            case R.id.login:
                login();
                break;
            case R.id.agreement_1:
                KxWebViewActivity.goIntent(this, "隐私协议", "http://agreement.example/pages/agreement/privacy-agreement.html");
                break;
            case R.id.agreement_2:
                KxWebViewActivity.goIntent(this, "用户服务协议", "http://agreement.example/pages/user-serice-agreement/user-service-agreement.html");
                break;
            case R.id.agreement_3:
                KxWebViewActivity.goIntent(this, "客户经理公约", "http://agreement.example/pages/agreement/convention-on-credit-managers.html");
                break;
            case R.id.agreement_checkbox:
                // Flag and icon change together so the picture always shows the state login will
                // check.
                isAgreeAgreement = !isAgreeAgreement;
                if (isAgreeAgreement) {
                    mAgreementCheckboxIv.setImageResource(R.drawable.ttqd_icon_login_checkbox_checked);
                } else {
                    mAgreementCheckboxIv.setImageResource(R.drawable.ttqd_icon_login_checkbox_normal);
                }
                break;
        }
    }

    @Override
    public void showDialog() {
        LoadingDialog.build(this);
    }

    @Override
    public void hiddenDialog() {
        LoadingDialog.dismiss();
    }

    @Override
    public void showError(String text) {
        ToastUtil.showToast(this, text);
    }

    @Override
    public void onLoginSuccess(KxLoginInfo info) {
        // These must be stored before selectUserinfo runs, because it reads the uid back from
        // preferences rather than from info.
        KxSPreferencesUtil.getInstance().setToken(info.getJwt());
        KxSPreferencesUtil.getInstance().setInviteCode(info.getInvite_code());
        KxSPreferencesUtil.getInstance().setUid(info.getUser_id());
        KxSPreferencesUtil.getInstance().setTelephone(info.getMobile());
        selectUserinfo();
    }

    @Override
    public void onGetAuthcodeSuccess() {
        showError("验证码已发送");
        // Grey and disabled so no second code request can start while the countdown runs; onFinish
        // restores both.
        mGetCodeTv.setTextColor(getResources().getColor(R.color.textColor666));
        mGetCodeTv.setEnabled(false);
        mTime.start();//开始计时
    }

    @Override
    public void onGetUserinfoSuccess(final KxUserinfo data) {
        //0账号被锁定
        if (data.getStatus() == 0) {
            // Returns before push is enabled, so a locked account never reaches the main screen.
            showError("您的账号已锁定");
            KxUserUtil.userSignOut();
            return;
        }

        // Both branches post their work with runOnUiThread, so the toasts and the activity start
        // run on the UI thread whatever thread the push SDK calls back on.
        IUmengCallback callback = new IUmengCallback() {

            @Override
            public void onSuccess() {
                KxLoginActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        showError("登录成功");
                        KxSPreferencesUtil.getInstance().setVerifyStatus(data.getAdvanced_kyc_status());
                        KxSPreferencesUtil.getInstance().setVerifyCity(data.getKyc_city());
                        // Cleared once, the first time any login gets this far.
                        if (KxSPreferencesUtil.getInstance().isFirstUse()) {
                            KxSPreferencesUtil.getInstance().setFirstUse();
                        }
                        // The main screen is started before the tracked activities are finished,
                        // so the app is not left without a screen.
                        startActivity(KxMainActivity.class);
                        ActivityController.finishAll();
                    }
                });
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                KxLoginActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        showError("登录失败，请重新登录");
                    }
                });
            }
        };

        // The login finishes only if enabling push succeeds; on failure the user stays here with
        // the token already saved and only sees a toast.
        PushAgent.getInstance(this).enable(callback);
    }

    private void login() {
        // Empty fields show their own hint text as the message. The phone must be exactly 11
        // characters and the code exactly 6; only length is checked, not digits. The agreement
        // check comes last.
        if (TextUtils.isEmpty(mTelephoneEt.getText())) {
            showError(mTelephoneEt.getHint().toString());
            return;
        } else if (mTelephoneEt.getText().length() != 11) {
            showError("请检查手机号格式是否正确");
            return;
        }

        if (TextUtils.isEmpty(mAuthCodeEt.getText())) {
            showError(mAuthCodeEt.getHint().toString());
            return;
        } else if (mAuthCodeEt.getText().length() != 6) {
            showError("请输入正确的验证码");
            return;
        }

        if (!isAgreeAgreement) {
            showError("阅读并同意《用户隐私协议》");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("account", mTelephoneEt.getText().toString());
        map.put("vcode", mAuthCodeEt.getText().toString());
        map.put("device_token", KxConstant.deviceToken);
        map.put("type", "1");
        mPresenter.login(map);
    }

    private void getCode() {
        // The same phone checks as login, but neither the code nor the agreement flag is checked,
        // so a code can be asked for before agreeing.
        if (TextUtils.isEmpty(mTelephoneEt.getText())) {
            showError(mTelephoneEt.getHint().toString());
            return;
        } else if (mTelephoneEt.getText().length() != 11) {
            showError("请检查手机号格式是否正确");
            return;
        }
        Map<String, Object> codeMap = new HashMap<>();
        codeMap.put("mobile", mTelephoneEt.getText().toString());
        codeMap.put("type", "1");
        mPresenter.getCode(codeMap);
    }

    private void selectUserinfo() {
        Map<String, Object> map = new HashMap<>();
        // Reads the uid that onLoginSuccess just saved.
        map.put("user_id", KxSPreferencesUtil.getInstance().getUid());
        mPresenter.selectUserinfo(map);
    }

    private void buildTipDialog() {
        // Inflated with no parent; its size comes from setWidthAndHeight below, 270 dp wide and as
        // tall as its content.
        final View confirmView = LayoutInflater.from(this).inflate(R.layout.kx_dialog_view_main_tip, null);
        confirmView.findViewById(R.id.agreement_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KxWebViewActivity.goIntent(KxLoginActivity.this, "隐私协议", "http://agreement.example/pages/agreement/privacy-agreement.html");
            }
        });
        confirmView.findViewById(R.id.agreement_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KxWebViewActivity.goIntent(KxLoginActivity.this, "用户服务协议", "http://agreement.example/pages/user-serice-agreement/user-service-agreement.html");
            }
        });
        confirmView.findViewById(R.id.agreement_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KxWebViewActivity.goIntent(KxLoginActivity.this, "客户经理公约", "http://agreement.example/pages/agreement/convention-on-credit-managers.html");
            }
        });
        confirmView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining closes every tracked activity, so the app cannot be used without
                // agreeing.
                mTipDialog.dismiss();
                ActivityController.finishAll();
            }
        });
        confirmView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTipDialog.dismiss();
                // Confirming sets the flag and the checked icon even if the checkbox had been
                // cleared before.
                isAgreeAgreement = true;
                mAgreementCheckboxIv.setImageResource(R.drawable.ttqd_icon_login_checkbox_checked);
            }
        });
        // Not cancelable, so the user must press cancel or confirm; it opens each time initView
        // runs.
        mTipDialog = new ApplicationDialog.Builder(KxLoginActivity.this, R.style.UnbundledAccountTipDialog)
                .setContentView(confirmView)
                .setWidthAndHeight((int) DisplayUtil.dp2px(270.0F), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(false)
                .show();
    }
}
