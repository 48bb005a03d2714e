/*
 * Shows a web page in a WebView, with the URL, title and share flag passed as Intent extras that
 * goIntent writes and initData reads back. initView turns on JavaScript, disables caching, adds a
 * chrome client that hides the loading dialog when progress reaches 100, and adds a view client
 * that turns three fixed custom-scheme URLs into jumps to native screens. initTitle builds the
 * navigation bar from the title and share flag that initData fills in. When sharing is on, the bar
 * gets a menu item that opens a bottom sheet of share targets. Back presses step through WebView
 * history before leaving, and onDestroy tears the WebView down.
 */
package com.ralrevex.kxqd.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.ralrevex.base.dialog.ApplicationDialog;
import com.ralrevex.base.utils.ActivityController;
import com.ralrevex.base.utils.ToastUtil;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.utils.KxShareUtils;
import com.ralrevex.kxqd.view.base.BaseActivity;
import com.ralrevex.kxqd.view.dialog.LoadingDialog;
import com.ralrevex.kxqd.view.iview.IKxWebViewView;
import com.ralrevex.kxqd.view.widget.navigation.NavigationBar;

/**
 * web page
 */
public class KxWebViewActivity extends BaseActivity implements IKxWebViewView {

    /**
     * Intent extra keys used by both goIntent, which writes them, and initData, which reads them,
     * so both sides must keep the same keys.
     */
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_URL = "extra_url";
    private static final String EXTRA_SHOW_SHARE = "extra_show_share";

    /*web view*/
    @BindView(R.id.web_view)
    WebView mWebView;

    /*share dialog*/
    private ApplicationDialog mShareDialog;

    /*data*/
    private String title, url;
    /*是否显示分享*/
    private boolean isShowShare = false;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.kx_activity_web_view);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    protected void initView() {
        //settings
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE sends each load to the network instead of reusing cached responses.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //set web chome client
        mWebView.setWebChromeClient(webChromeClient);
        //set a web view client
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //in-app deep links
                switch (url) {
                    // Each matched deep link opens a native screen and returns true, so the
                    // WebView never tries to load the custom scheme itself.
                    case "kxqd://com.zhima.kxqd/open?type=1":
                        Log.e("fsw--", "跳转首页");
                        startActivity(KxMainActivity.class);
                        // finishAll runs after startActivity, so the main screen is launched
                        // before the tracked activities are finished.
                        ActivityController.finishAll();
                        return true;
                    case "kxqd://com.zhima.kxqd/open?type=2":
                        // Types 2 and 3 finish only this page and leave the earlier activities in
                        // place.
                        startActivity(IDCardVerify1Activity.class);
                        finish();//finish web page
                        return true;
                    case "kxqd://com.zhima.kxqd/open?type=3":
                        startActivity(KxRechargeActivity.class);
                        finish();//finish web page
                        return true;
                }
                // Any other URL, ordinary http links included, is loaded in this same WebView
                // rather than handed to a browser.
                view.loadUrl(url);
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra(EXTRA_TITLE);
        url = getIntent().getStringExtra(EXTRA_URL);
        isShowShare = getIntent().getBooleanExtra(EXTRA_SHOW_SHARE, false);

        // A null or empty URL leaves nothing to load, so the page shows a toast and closes; the
        // return skips the loading dialog and loadUrl below.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast(this, "参数错误");
            finish();
            return;
        }

        title = title == null ? url : title;
        // The loading dialog stays up until the chrome client reports progress 100.
        showDialog();
        mWebView.loadUrl(url);


    }

    @Override
    protected void initTitle() {
        NavigationBar.Builder builder = new NavigationBar.Builder(this);
        builder.setTitle(title);
        builder.setNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The share menu appears only when the caller passed isShowShare as true; the
        // three-argument goIntent always passes false.
        if (isShowShare) {
            builder.setMenuText(R.string.share);
            builder.setMenuTextColor(getResources().getColor(R.color.haveMicrofinanceTextColor));
            builder.setMenuClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buildShareDialog();
                }
            });
        }
        builder.builder();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监听后退键
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (mWebView != null && mWebView.canGoBack())) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The chrome client is detached first so that late progress callbacks no longer reach
        // hiddenDialog; the WebView is destroyed last, after loading stops and its child views are
        // removed, and before super.onDestroy.
        mWebView.setWebChromeClient(null);
        mWebView.stopLoading();
        mWebView.removeAllViews();
        mWebView.destroy();
        super.onDestroy();
    }

    /**
     * show dialog
     */
    @Override
    public void showDialog() {
        // Paired with hiddenDialog, which the chrome client calls when the page reaches 100
        // percent.
        LoadingDialog.build(this);
    }

    /**
     * hidden dialog
     */
    @Override
    public void hiddenDialog() {
        LoadingDialog.dismiss();
    }

    /**
     * show error msg
     *
     * @param message
     */
    @Override
    public void showError(String message) {
        ToastUtil.showToast(this, message);
    }

    /*private*/

    /**
     * set web chome client
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Only the exact value 100 hides the dialog, so a load that never reaches 100 leaves
            // it showing.
            if (newProgress == 100) {
                hiddenDialog();
            }
        }
    };

    /**
     * show share dialog view
     */
    private void buildShareDialog() {

        // Each tap on the share menu inflates a new view and builds a new dialog, replacing the
        // earlier mShareDialog reference.
        View shareView = LayoutInflater.from(this).inflate(R.layout.kx_dialog_view_share_material, null);
        shareView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every button first dismisses the sheet if it exists and is showing, then
                // performs its action.
                if (mShareDialog != null && mShareDialog.isShowing()) {
                    mShareDialog.dismiss();
                }
            }
        });
        shareView.findViewById(R.id.wechat_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareDialog != null && mShareDialog.isShowing()) {
                    mShareDialog.dismiss();
                }

                // Both WeChat buttons make the same call and differ only in the final int
                // argument; the page URL and title are passed as the shared link and heading.
                KxShareUtils.shareWebpageUrl2Wechat(KxWebViewActivity.this, url, title, "海量有单，开单超人一步！", 0);
            }
        });
        shareView.findViewById(R.id.wechat_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareDialog != null && mShareDialog.isShowing()) {
                    mShareDialog.dismiss();
                }

                KxShareUtils.shareWebpageUrl2Wechat(KxWebViewActivity.this, url, title, "海量有单，开单超人一步！", 1);
            }
        });
        shareView.findViewById(R.id.qq_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareDialog != null && mShareDialog.isShowing()) {
                    mShareDialog.dismiss();
                }

                // QQ and QZone shares report their result through iUiListener, which turns it into
                // a toast.
                KxShareUtils.shareToQQ(KxWebViewActivity.this, url, title, "海量有单，开单超人一步！", iUiListener);

            }
        });
        shareView.findViewById(R.id.qq_qzone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareDialog != null && mShareDialog.isShowing()) {
                    mShareDialog.dismiss();
                }

                KxShareUtils.shareToQQZone(KxWebViewActivity.this, url, title, "海量有单，开单超人一步！", iUiListener);
            }
        });

        // The sheet fills the width, wraps its content height, slides in from the bottom, is
        // cancelable, and is shown as soon as it is built.
        mShareDialog = new ApplicationDialog.Builder(this, R.style.dialog_from_bottom_anim)
                .setContentView(shareView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .fromBottom(true)
                .show();

    }

    /**
     * Turns the three QQ share outcomes (complete, error, cancel) into toasts through showError.
     */
    private IUiListener iUiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            showError("已分享");
        }

        @Override
        public void onError(UiError uiError) {
            showError("分享错误");
        }

        @Override
        public void onCancel() {
            showError("分享取消");
        }
    };


    /*public static*/

    /**
     * start web activity
     *
     * @param context
     * @param title
     * @param url
     */
    public static void goIntent(Context context, String title, String url) {
        // Same as the four-argument form, with sharing switched off.
        goIntent(context, title, url, false);
    }

    /**
     * start web activity
     *
     * @param context
     * @param title
     * @param url
     * @param isShowShare
     */
    public static void goIntent(Context context, String title, String url, boolean isShowShare) {
        // No FLAG_ACTIVITY_NEW_TASK is set, so the context should be an Activity for startActivity
        // to succeed.
        Intent intent = new Intent();
        intent.setClass(context, KxWebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_SHOW_SHARE, isShowShare);
        context.startActivity(intent);
    }

}
