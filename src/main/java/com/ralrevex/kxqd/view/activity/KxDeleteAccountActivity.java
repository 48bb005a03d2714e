/*
 * Shows an account-deletion agreement page in a WebView and lets the user delete the account only
 * after ticking an agreement box. initData creates the presenter with this activity as its view,
 * shows a loading dialog and starts the page load; the WebChromeClient hides that dialog once
 * progress reaches 100. Tapping confirm while agreed opens a confirmation dialog whose confirm
 * button asks the presenter to delete the account, and results come back through the
 * IKxDeleteAccountView callbacks such as onDeleteAccountSuccess or onTokenInvalid. The isAgree
 * flag is the state the checkbox and the confirm button share.
 */
package com.ralrevex.kxqd.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrevex.base.dialog.ApplicationDialog;
import com.ralrevex.base.utils.ActivityController;
import com.ralrevex.base.utils.DisplayUtil;
import com.ralrevex.base.utils.ToastUtil;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.presenter.IKxDeleteAccountPresenter;
import com.ralrevex.kxqd.presenter.impl.KxDeleteAccountPresenterImpl;
import com.ralrevex.kxqd.utils.KxUserUtil;
import com.ralrevex.kxqd.view.base.BaseActivity;
import com.ralrevex.kxqd.view.dialog.LoadingDialog;
import com.ralrevex.kxqd.view.dialog.LogoutDialog;
import com.ralrevex.kxqd.view.iview.IKxDeleteAccountView;
import com.ralrevex.kxqd.view.widget.navigation.NavigationBar;

public class KxDeleteAccountActivity extends BaseActivity implements IKxDeleteAccountView {

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.agreement_checkbox)
    ImageView mAgreementCheckboxIv;
    @BindView(R.id.confirm)
    TextView mConfirmTv;

    private IKxDeleteAccountPresenter mPresenter;

    /**
     * Starts false, so the user must tap the checkbox once before confirm does anything beyond
     * showing a toast.
     */
    private boolean isAgree = false;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.kx_activity_delete_account);
    }

    @Override
    protected void initView() {
        final WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);//能与页面js进行交互
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        mWebView.setWebChromeClient(webChromeClient);
        // Every link followed inside the page is loaded in this same WebView, and returning true
        // tells the WebView the app has already handled the navigation.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });


    }

    @Override
    protected void initData() {
        mPresenter = new KxDeleteAccountPresenterImpl(this);
        // The dialog stays up until the chrome client sees progress 100, so it is shown before the
        // load starts.
        showDialog();
        mWebView.loadUrl("https://www.app-host.example/pages/logout/logout.html");

    }

    @Override
    protected void onDestroy() {
        // The chrome client is detached first so no progress callback can call hiddenDialog while
        // the WebView is being torn down; the WebView is destroyed before super.onDestroy.
        mWebView.setWebChromeClient(null);
        mWebView.stopLoading();
        mWebView.removeAllViews();
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this).setTitle("注销协议")
                .builder();
    }

    @OnClick({R.id.agreement_checkbox, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agreement_checkbox:
                // Each tap flips the flag and swaps both the checkbox image and the confirm button
                // background, so the two always show the same state.
                isAgree = !isAgree;
                if (isAgree) {
                    mAgreementCheckboxIv.setImageResource(R.drawable.ttqd_icon_login_checkbox_checked);
                    mConfirmTv.setBackgroundResource(R.drawable.ttqd_main_confirm_button_back);
                } else {
                    mAgreementCheckboxIv.setImageResource(R.drawable.ttqd_icon_login_checkbox_normal);
                    mConfirmTv.setBackgroundResource(R.drawable.ttqd_home_have_sesame_back);
                }
                break;
            case R.id.confirm:
                // Without agreement only a toast is shown and no dialog is built.
                if (!isAgree) {
                    showError("同意注销协议");
                    return;
                }
                buildDeleteAccountDialog();
                break;
        }
    }


    @Override
    public void onTokenInvalid() {
        LogoutDialog.buildForceSignOutDialog(KxDeleteAccountActivity.this);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(this, msg);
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
    public void onDeleteAccountSuccess() {
        ToastUtil.showToast(this, "注销成功");
        // The local user is signed out before the login screen starts and every tracked activity
        // is finished.
        KxUserUtil.userSignOut();
        startActivity(KxLoginActivity.class);
        ActivityController.finishAll();
    }


    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            //加载完毕后再隐藏加载框
            if (newProgress == 100) {
                hiddenDialog();
            }
        }
    };

    private void deleteAccount() {
        mPresenter.deleteAccount();
    }

    /**
     * Kept in a field so both button listeners, which are created before the dialog exists, can
     * reach it when clicked.
     */
    private ApplicationDialog mDeleteAccountDialog;

    private void buildDeleteAccountDialog() {
        View contentView = LayoutInflater.from(KxDeleteAccountActivity.this).inflate(R.layout.kx_dialog_view_no_title_tip, null);
        final TextView tipTextView = contentView.findViewById(R.id.tip_text);
        final TextView ignoreTextView = contentView.findViewById(R.id.ignore);
        final TextView confirmTextView = contentView.findViewById(R.id.confirm);
        tipTextView.setText("账号注销后，账号相关的数据都会被清除，确定注销？");
        tipTextView.setTextSize(14);
        confirmTextView.setTextColor(this.getResources().getColor(R.color.colorPrimary));
        ignoreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard also covers a click that arrives before the builder below has assigned
                // the field.
                if (mDeleteAccountDialog != null && mDeleteAccountDialog.isShowing()) {
                    mDeleteAccountDialog.dismiss();
                }

            }
        });
        confirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteAccountDialog != null && mDeleteAccountDialog.isShowing()) {
                    mDeleteAccountDialog.dismiss();
                }
                // The dialog is closed first, then the presenter request is sent; the outcome
                // arrives later through the view callbacks.
                deleteAccount();
            }
        });

        // A new dialog is built on every confirm tap, 270dp wide and as tall as its content, and
        // is set non-cancelable so the ignore and confirm buttons are the intended ways to close
        // it.
        mDeleteAccountDialog = new ApplicationDialog.Builder(KxDeleteAccountActivity.this, R.style.UnbundledAccountTipDialog)
                .setContentView(contentView)
                .setWidthAndHeight((int) DisplayUtil.dp2px(270), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(false)
                .show();
    }

}
