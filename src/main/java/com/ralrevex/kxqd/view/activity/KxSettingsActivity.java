/*
 * Runs the settings screen: it shows the app version and the cache size, and sends taps on six
 * rows to web pages, cache clearing, logout or account deletion. The cache size comes back in two
 * steps: selectCacheSize asks the presenter, and the presenter later calls onGetCacheSizeSuccess
 * with the text to show. Clearing works the same way, and onClearCacheSuccess asks for the size
 * again. Logout first turns off push delivery, and only when that succeeds does it show the
 * confirmation dialog. Confirming signs the user out, opens the login screen and finishes every
 * activity through ActivityController.
 */
package com.ralrevex.kxqd.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.ralrevex.base.dialog.ApplicationDialog;
import com.ralrevex.base.utils.ActivityController;
import com.ralrevex.base.utils.ApplicationUtil;
import com.ralrevex.base.utils.DisplayUtil;
import com.ralrevex.base.utils.ToastUtil;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.presenter.IKxSettingPresenter;
import com.ralrevex.kxqd.presenter.impl.KxSettingPresenterImpl;
import com.ralrevex.kxqd.utils.KxUserUtil;
import com.ralrevex.kxqd.view.base.BaseActivity;
import com.ralrevex.kxqd.view.dialog.LoadingDialog;
import com.ralrevex.kxqd.view.dialog.LogoutDialog;
import com.ralrevex.kxqd.view.iview.IKxSettingsView;
import com.ralrevex.kxqd.view.widget.navigation.NavigationBar;

public class KxSettingsActivity extends BaseActivity implements IKxSettingsView {

    @BindView(R.id.cache_size)
    TextView mCacheSizeTv;
    @BindView(R.id.version)
    TextView mVersionTv;

    /**
     * Replaced each time buildLogoutDialog runs, so it always refers to the dialog shown most
     * recently.
     */
    private ApplicationDialog mLogoutDialog;
    private ApplicationDialog mDeleteAccountDialog;
    private IKxSettingPresenter mPresenter;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.kx_activity_settings);
    }

    @Override
    protected void initView() {
        mVersionTv.setText("版本：v" + ApplicationUtil.getVersionName(this));
    }

    @Override
    protected void initData() {
        // The presenter must exist before selectCacheSize runs, because selectCacheSize and
        // clearCache use mPresenter directly.
        mPresenter = new KxSettingPresenterImpl(this);
        selectCacheSize();
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this)
                .setTitle(R.string.setting)
                .builder();
    }

    @OnClick({R.id.about_us, R.id.agreement, R.id.clear_cache, R.id.logout, R.id.privacy_protocol, R.id.delete_account})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_us:
                KxWebViewActivity.goIntent(this, getResources().getString(R.string.about_us), "http://h5.example/pages/about-us/about-us.html");
                break;
            case R.id.agreement:
                KxWebViewActivity.goIntent(this, "用户服务协议", "http://h5.example/pages/user-serice-agreement/user-service-agreement.html");
                break;
            case R.id.privacy_protocol:
                KxWebViewActivity.goIntent(this, "隐私协议", "http://h5.example/pages/agreement/privacy-agreement.html");
                break;
            case R.id.clear_cache:
                clearCache();
                break;
            case R.id.logout:
                // The dialog and the toast touch views, so both callbacks go through
                // runOnUiThread, which runs the task at once if it is already on the main thread.
                // No dialog appears until push has been turned off.
                PushAgent.getInstance(this).disable(new IUmengCallback() {
                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                buildLogoutDialog();
                            }
                        });

                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The two failure arguments are ignored and the user sees the same
                                // fixed message for every failure.
                                showError("操作失败");
                            }
                        });

                    }
                });
                break;
            case R.id.delete_account:
                startActivity(KxDeleteAccountActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Only calls super; this activity releases nothing of its own here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showDialog() {
        LoadingDialog.build(this);
    }

    @Override
    public void hiddenDialog() {
        LoadingDialog.dismiss();
    }

    /**
     * An expired token replaces the normal flow with a forced sign-out dialog.
     */
    @Override
    public void onTokenInvalid() {
        LogoutDialog.buildForceSignOutDialog(this);
    }

    @Override
    public void showError(String error) {
        ToastUtil.showToast(this, error);
    }

    @Override
    public void onGetCacheSizeSuccess(String cacheSize) {
        mCacheSizeTv.setText(cacheSize);
    }

    /**
     * Asks for the size again instead of setting it directly, so the label shows whatever the
     * presenter reports after clearing.
     */
    @Override
    public void onClearCacheSuccess() {
        selectCacheSize();
    }

    private void selectCacheSize(){
        mPresenter.selectCacheSize();
    }

    private void clearCache(){
        mPresenter.clearCache();
    }

    /**
     * Inflates the layout with a null parent, so its root layout params are ignored and the size
     * comes from setWidthAndHeight below.
     */
    private void buildLogoutDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.kx_dialog_view_no_title_tip, null);
        TextView tipText = view.findViewById(R.id.tip_text);
        TextView ignoreText = view.findViewById(R.id.ignore);
        TextView confirmText = view.findViewById(R.id.confirm);
        tipText.setText("确认退出登录？退出后将清除您的登录信息。");
        tipText.setTextSize(16);
        ignoreText.setText("取消");
        confirmText.setText("退出");
        confirmText.setTextColor(getResources().getColor(R.color.colorPrimary));
        ignoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLogoutDialog != null && mLogoutDialog.isShowing()){
                    mLogoutDialog.dismiss();
                }
                // The user stays signed in, so push, turned off before the dialog, is turned on again.
                PushAgent.getInstance(KxSettingsActivity.this).enable(new IUmengCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                    }
                });
            }
        });
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog first so it is not left attached to a window that finishAll
                // is about to close. startActivity comes before finishAll, so the login screen has
                // been requested before the existing activities finish.
                if (mLogoutDialog != null && mLogoutDialog.isShowing()){
                    mLogoutDialog.dismiss();
                }
                ToastUtil.showToast(KxSettingsActivity.this, "退出登录成功");
                KxUserUtil.userSignOut();
                startActivity(KxLoginActivity.class);
                ActivityController.finishAll();
            }
        });
        // Not cancelable, so back or an outside tap will not close it and only the two buttons
        // dismiss it. The 260 dp width is converted to pixels, and the height wraps the content.
        mLogoutDialog = new ApplicationDialog.Builder(this, R.style.UnbundledAccountTipDialog)
                .setContentView(view)
                .setWidthAndHeight((int) DisplayUtil.dp2px(260f), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(false)
                .show();
    }

}
