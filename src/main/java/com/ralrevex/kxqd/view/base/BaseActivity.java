/*
 * Base for the app's activities, giving them a fixed startup order and shared behaviour. onCreate
 * locks the screen to portrait, lets the subclass set its layout, sets dark status bar icons, and
 * registers the activity with ActivityController. It then reports app start to the push agent and
 * binds annotated views. If getIntentData allows, it runs initView, initData and initTitle in that
 * order. onResume and onPause report usage time to analytics, and onDestroy unbinds views and
 * unregisters the activity.
 */
package com.ralrevex.kxqd.view.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.ralrevex.base.utils.ActivityController;
import com.ralrevex.base.utils.StatusbarColorUtils;
import com.ralrevex.base.utils.ToastUtil;
import com.ralrevex.kxqd.view.dialog.LoadingDialog;
import com.ralrevex.kxqd.view.dialog.LogoutDialog;
import com.ralrevex.kxqd.view.iview.IKxBaseSignView;

/**
 * @description：基类
 */
public abstract class BaseActivity extends AppCompatActivity implements IKxBaseSignView {

    private Unbinder mUnbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout must be set before ButterKnife.bind below, because binding looks up the
        // annotated views in the content view and fails if a required view is absent.
        setContentView(savedInstanceState);
        StatusbarColorUtils.setStatusBarDarkIcon(this, true);
        ActivityController.add(this);
        PushAgent.getInstance(this).onAppStart();
        //butterknife 注解
        mUnbinder = ButterKnife.bind(this);
        if (getIntentData()) {
            initView();
            initData();
            initTitle();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //统计时长
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * 界面跳转
     *
     * @param targetClass
     */
    protected void startActivity(Class<?> targetClass) {
        startActivity(targetClass, null, -1);
    }


    /**
     * 界面跳转
     *
     * @param targetClass
     * @param bundle
     */
    protected void startActivity(Class<?> targetClass, Bundle bundle) {
        startActivity(targetClass, bundle, -1);
    }

    /**
     * 界面跳转
     *
     * @param targetClass
     * @param requestCode
     */
    protected void startActivity(Class<?> targetClass, int requestCode) {
        startActivity(targetClass, null, requestCode);
    }

    /**
     * 界面跳转
     *
     * @param targetClass
     * @param bundle
     * @param requestCode
     */
    protected void startActivity(Class<?> targetClass, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, targetClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A request code of -1 makes startActivityForResult behave like a plain start with no
        // result delivered. The overloads that pass -1 therefore never get onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    /**
     * 获取view
     *
     * @param id
     * @param <T>
     * @return
     */
    protected <T extends View> T viewById(Integer id) {
        return findViewById(id);
    }

    protected <T extends View> T viewById(View rootView, Integer id) {
        return rootView.findViewById(id);
    }

    /**
     * 设置布局
     *
     * @param savedInstanceState
     */
    protected abstract void setContentView(Bundle savedInstanceState);

    /**
     * 初始化标题栏
     */
    protected abstract void initTitle();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * When a subclass returns false, the three init methods are skipped, but the layout is still
     * set and the views are still bound.
     */
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every activity that finished onCreate has an unbinder, because binding there runs
        // without any condition.
        mUnbinder.unbind();
        ActivityController.remove(this);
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
    public void showError(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void onTokenInvalid() {
        LogoutDialog.buildForceSignOutDialog(this);
    }
}
