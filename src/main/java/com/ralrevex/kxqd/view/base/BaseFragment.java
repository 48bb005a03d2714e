/*
 * Base for the app's fragments, mirroring the activity base. onCreateView takes the root view from
 * the subclass, binds annotated views to it, and then runs initView and initData. Both therefore
 * run every time the view is recreated. onResume and onPause report the page to analytics under
 * the fragment's simple class name. The navigation helpers and the IKxBaseSignView callbacks work
 * as in the activity base but go through the host activity.
 */
package com.ralrevex.kxqd.view.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.ralrevex.base.utils.ToastUtil;
import com.ralrevex.kxqd.view.dialog.LoadingDialog;
import com.ralrevex.kxqd.view.dialog.LogoutDialog;
import com.ralrevex.kxqd.view.iview.IKxBaseSignView;

/**
 * @description：基类 fragment
 */
public abstract class BaseFragment extends Fragment implements IKxBaseSignView {

    protected abstract View setContentView(LayoutInflater inflater, @Nullable ViewGroup container);

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Set in onCreateView and used by the one-argument viewById, which therefore works only after
     * the view has been created.
     */
    private View rootView;
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = setContentView(inflater, container);
        // Binding must come after setContentView and before initView, because initView may use the
        // bound fields.
        mUnbinder = ButterKnife.bind(this, rootView);
        initView();
        initData();
        // A fragment added and shown in one transaction gets no onHiddenChanged: report its first show.
        if (!isHidden()) {
            onHiddenChanged(false);
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Start and end use the same name, so each visit forms a pair; renaming a subclass changes
        // the reported page name.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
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
        Intent intent = new Intent(getActivity(), targetClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A request code of -1 means no result comes back to this fragment.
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
        return rootView.findViewById(id);
    }

    protected <T extends View> T viewById(View rootView, Integer id) {
        return rootView.findViewById(id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    @Override
    public void showDialog() {
        LoadingDialog.build(getActivity());
    }

    @Override
    public void hiddenDialog() {
        LoadingDialog.dismiss();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }

    @Override
    public void onTokenInvalid() {
        LogoutDialog.buildForceSignOutDialog(getActivity());
    }
}
