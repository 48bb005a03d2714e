/*
 * Hosts four tab fragments in R.id.frame_layout and switches them from the bottom navigation bar,
 * reusing fragments the manager has restored. mFragmentList holds every tab fragment added so far,
 * so each show method can hide them all before showing its own tab. It also asks the presenter for
 * update information and a main advert, whose callbacks open an upgrade dialog or an advert
 * dialog. A bottom button's image and target page depend on the stored verify status, and a
 * count-down timer posts a String event about once a second over EventBus.
 */
package com.ralrevex.kxqd.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.king.app.updater.AppUpdater;
import com.ralrevex.base.dialog.ApplicationDialog;
import com.ralrevex.base.utils.DisplayUtil;
import com.ralrevex.base.utils.ToastUtil;
import com.ralrevex.immersionbar.ImmersionBar;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.bean.KxAppUpdateInfo;
import com.ralrevex.kxqd.bean.MainAdvert;
import com.ralrevex.kxqd.constant.KxConstant;
import com.ralrevex.kxqd.presenter.IKxMainPresenter;
import com.ralrevex.kxqd.presenter.impl.KxMainPresenterImpl;
import com.ralrevex.kxqd.utils.KxSPreferencesUtil;
import com.ralrevex.kxqd.view.base.BaseActivity;
import com.ralrevex.kxqd.view.dialog.LoadingDialog;
import com.ralrevex.kxqd.view.dialog.LogoutDialog;
import com.ralrevex.kxqd.view.fragment.KxCustomerFragment;
import com.ralrevex.kxqd.view.fragment.KxExploreFragment;
import com.ralrevex.kxqd.view.fragment.KxHomeFragment;
import com.ralrevex.kxqd.view.fragment.KxMineFragment;
import com.ralrevex.kxqd.view.iview.IKxMainView;
import com.ralrevex.kxqd.view.widget.bottomNavi.BottomNavigationBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */
public class KxMainActivity extends BaseActivity implements IKxMainView {

    /**
     * Bound through the matching ViewBinding class; its click listener passes 1-based indices, and
     * initView maps 1 to 4 onto the four tabs.
     */
    @BindView(R.id.bottom_navigation)
    BottomNavigationBar mBottomNavigationBar;

    /**
     * uiRefresh sets its image from the verify status, and clicks reach onClick.
     */
    @BindView(R.id.bottom_button)
    ImageView mBottomButtonTv;

    /**
     * Each tab fragment must appear here exactly once, whether it was restored or newly added, so
     * that hiddenFragment can hide it when another tab is shown.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Reassigned by each show method, and only meaningful within that call.
     */
    private FragmentTransaction mFragmentTransaction;

    // 首页
    private KxHomeFragment mHomeFragment;
    // 探索
    private KxExploreFragment mExploreFragment;
    // 客服
    private KxCustomerFragment mCustomerFragment;
    // 我的
    private KxMineFragment mMineFragment;

    /**
     * Created in initData; appUpdateCheck and selectMainAdvert call it, so it must be set before
     * them.
     */
    private IKxMainPresenter mPresenter;

    /**
     * Holds the most recent advert dialog, which both of its click listeners dismiss when it is
     * showing.
     */
    private ApplicationDialog mAdvertDialog;

    /**
     * Started in initData and cancelled in onDestroy, so ticks stop with the activity.
     */
    private TimeCount mTimer;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.kx_activity_main);
    }

    @Override
    protected void initView() {
        // After a recreation the manager has restored the tabs' fragments: they are taken over,
        // not added a second time.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof KxHomeFragment) {
                mHomeFragment = (KxHomeFragment) fragment;
            } else if (fragment instanceof KxExploreFragment) {
                mExploreFragment = (KxExploreFragment) fragment;
            } else if (fragment instanceof KxCustomerFragment) {
                mCustomerFragment = (KxCustomerFragment) fragment;
            } else if (fragment instanceof KxMineFragment) {
                mMineFragment = (KxMineFragment) fragment;
            } else {
                // Fragments of other types are kept out of the list, so they are never hidden by
                // hiddenFragment.
                continue;
            }
            mFragmentList.add(fragment);
        }
        // Indices outside 1 to 4 return false; every show method returns true.
        mBottomNavigationBar.setOnBottomNavigationClickListener(index -> {
            switch (index) {
                case 1:
                    return showHome();
                case 2:
                    return showExplore();
                case 3:
                    return showCustomer();
                case 4:
                    return showMine();
            }
            return false;
        });
        // The bar is marked on the first tab and Home is shown directly, so the first screen is
        // Home.
        mBottomNavigationBar.setChecked(1);
        showHome();
        uiRefresh();
    }

    @Override
    protected void initData() {
        // KxConstant.uriType decides an extra screen to open on start: "2" opens ID-card
        // verification, "3" opens recharge, and any other value opens nothing.
        if (TextUtils.equals("2", KxConstant.uriType)) {
            startActivity(IDCardVerify1Activity.class);
        } else if (TextUtils.equals("3", KxConstant.uriType)) {
            startActivity(KxRechargeActivity.class);
        }
        // 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, which fits in an int, so the timer ticks about
        // every 1000 ms for a week.
        mTimer = new TimeCount(7 * 24 * 60 * 60 * 1000, 1000);
        mTimer.start();
        // Because the subscriber is sticky, registering here also delivers the last sticky String
        // posted before this point.
        EventBus.getDefault().register(this);
        mPresenter = new KxMainPresenterImpl(this);
        appUpdateCheck();
        selectMainAdvert();
    }

    @Override
    protected void initTitle() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void onDestroy() {
        // Cancelling before unregistering stops further tick events from being posted once the
        // activity is gone.
        mTimer.cancel();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.bottom_button})
    public void onClick(View v) {
        if (v.getId() == R.id.bottom_button) {
            String title = "新手福利";
            // Only status 1 changes the title, while uiRefresh switches the image for any status
            // other than 0. With status 2, for example, the make-money image is shown but the page
            // opens with the title "新手福利".
            if (KxSPreferencesUtil.getInstance().getVerifyStatus() == 1) {
                title = "每天赚现金";
            }
            // The stored token is appended as the code parameter of the welfare page.
            KxWebViewActivity.goIntent(KxMainActivity.this, title, "https://web.example/activity/#/noviceWelfare?code=" + KxSPreferencesUtil.getInstance().getToken());
        }
    }

    /**
     * Runs on the main thread for every posted String, including the timer's
     * "event_name_system_timer_down" each second, which falls through the switch unhandled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void event(String event) {
        switch (event) {
            case "event_show_explore":
                // The bar is marked before the tab is shown, so the selection and the visible
                // fragment stay in step.
                mBottomNavigationBar.setChecked(2);
                showExplore();
                break;
            case "event_refresh_realname":
                uiRefresh();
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
    public void showError(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void onTokenInvalid() {
        LogoutDialog.buildForceSignOutDialog(this);
    }

    @Override
    public void onGetUpdateInfoSuccess(KxAppUpdateInfo data) {
        // An is_update of 0 shows nothing. Any other value builds the dialog.
        if (data.getIs_update() != 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("应用升级");
            builder.setMessage(data.getUpdate_description());
            // A force_update of 0 lets the user cancel the dialog. Any other value makes it
            // non-cancelable, and since there is only a positive button, upgrading is then the
            // only way to close it.
            builder.setCancelable(data.getForce_update() == 0);
            builder.setPositiveButton("升级", (dialog, which) -> {
                dialog.dismiss();
                // AppUpdater downloads from apk_url after the dialog has been dismissed.
                AppUpdater updater = new AppUpdater.Builder()
                        .setUrl(data.getApk_url())
                        .build(KxMainActivity.this);
                updater.start();
            });
            builder.create().show();
        }
    }

    @Override
    public void onGetMainAdvertSuccess(MainAdvert mainAdvert) {
        buildAdvertDialog(mainAdvert);
    }

    private void appUpdateCheck() {
        mPresenter.appUpdateCheck();
    }

    private void selectMainAdvert() {
        mPresenter.selectMainAdvert();
    }

    /**
     * Each show method follows the same steps: lazily create and add its fragment, record it in
     * mFragmentList, hide every listed fragment, then show its own, all in one transaction.
     */
    private boolean showHome() {
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (mHomeFragment == null) {
            mHomeFragment = new KxHomeFragment();
            mFragmentTransaction.add(R.id.frame_layout, mHomeFragment);
            mFragmentList.add(mHomeFragment);
        }
        // The target is hidden along with the others, but the show that follows runs later in the
        // same transaction, so it ends up visible.
        hiddenFragment(mFragmentTransaction);
        mFragmentTransaction.show(mHomeFragment).commit();
        return true;
    }

    /**
     * Creates, records, hides the others and shows the customer tab, as in showHome.
     */
    private boolean showCustomer() {
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (mCustomerFragment == null) {
            mCustomerFragment = new KxCustomerFragment();
            mFragmentTransaction.add(R.id.frame_layout, mCustomerFragment);
            mFragmentList.add(mCustomerFragment);
        }
        hiddenFragment(mFragmentTransaction);
        mFragmentTransaction.show(mCustomerFragment).commit();
        return true;
    }

    /**
     * Same steps as showHome for the explore tab; the "event_show_explore" event also calls this
     * method.
     */
    private boolean showExplore() {
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (mExploreFragment == null) {
            mExploreFragment = new KxExploreFragment();
            mFragmentTransaction.add(R.id.frame_layout, mExploreFragment);
            mFragmentList.add(mExploreFragment);
        }
        hiddenFragment(mFragmentTransaction);
        mFragmentTransaction.show(mExploreFragment).commit();
        return true;
    }

    /**
     * Same steps as showHome for the mine tab.
     */
    private boolean showMine() {
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (mMineFragment == null) {
            mMineFragment = new KxMineFragment();
            mFragmentTransaction.add(R.id.frame_layout, mMineFragment);
            mFragmentList.add(mMineFragment);
        }
        hiddenFragment(mFragmentTransaction);
        mFragmentTransaction.show(mMineFragment).commit();
        return true;
    }

    /**
     * Adds a hide operation to the caller's transaction for each listed fragment, skipping null
     * entries; committing the transaction is left to the caller.
     */
    private void hiddenFragment(FragmentTransaction transaction) {
        for (int i = 0; i < mFragmentList.size(); i++) {
            if (mFragmentList.get(i) != null) {
                transaction.hide(mFragmentList.get(i));
            }
        }
    }

    private void uiRefresh() {
        // Status 0 shows the new-member gift image; any other value shows the make-money image.
        if (KxSPreferencesUtil.getInstance().getVerifyStatus() == 0) {
            mBottomButtonTv.setImageResource(R.drawable.kxqd_ic_main_new_member_gift);
        } else {
            mBottomButtonTv.setImageResource(R.drawable.kxqd_ic_main_make_money);
        }
    }

    /**
     * Each call inflates a new view and replaces mAdvertDialog, so the listeners act on the latest
     * dialog. The picture path from the advert is appended to a fixed static base URL.
     */
    private void buildAdvertDialog(final MainAdvert info) {
        View view = LayoutInflater.from(this).inflate(R.layout.kx_dialog_view_main_advert, null);
        ImageView advertIv = view.findViewById(R.id.image);
        Glide.with(this).load("http://web.example/static/" + info.getPic()).into(advertIv);
        advertIv.setOnClickListener(v -> {
            if (mAdvertDialog != null && mAdvertDialog.isShowing()) {
                mAdvertDialog.dismiss();
            }
            // A status of 1 opens the invitation page with the stored invite code. Any other
            // status opens ID-card verification.
            if (info.getStatus() == 1) {
                KxWebViewActivity.goIntent(KxMainActivity.this, "邀请好友", "http://web.example/activity/#/invitation?code=" + KxSPreferencesUtil.getInstance().getInviteCode());
            } else {
                startActivity(IDCardVerify1Activity.class);
            }
        });
        view.findViewById(R.id.close).setOnClickListener(v -> {
            if (mAdvertDialog != null && mAdvertDialog.isShowing()) {
                mAdvertDialog.dismiss();
            }
        });
        // The dialog is 250 dp wide, wraps its content's height, and can be cancelled.
        mAdvertDialog = new ApplicationDialog.Builder(this, R.style.UnbundledAccountTipDialog)
                .setContentView(view)
                .setWidthAndHeight((int) DisplayUtil.dp2px(250), WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .show();
    }

    /**
     * Only onTick does any work: it posts a plain String event, while onFinish is empty, so the
     * events stop when the count ends.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onTick(long millisUntilFinished) {
            EventBus.getDefault().post("event_name_system_timer_down");
        }
    }
}
