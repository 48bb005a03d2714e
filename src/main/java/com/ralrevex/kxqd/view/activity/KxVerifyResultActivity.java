/*
 * Shows a fixed page after enterprise verification is submitted: it sets the layout and title,
 * loads no data, and its confirm button closes the page.
 */
package com.ralrevex.kxqd.view.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.view.base.BaseActivity;
import com.ralrevex.kxqd.view.widget.navigation.NavigationBar;

/**
 * 企业认证提交结果页面
 */
public class KxVerifyResultActivity extends BaseActivity {

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.kx_activity_verify_result);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this)
                .setTitle(R.string.loan_manager_verify)
                .builder();
    }

    /**
     * The binding class attaches this to the confirm button only, so the default branch is never
     * reached from there.
     */
    @OnClick(R.id.confirm)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                finish();
                break;
            default:
                break;
        }
    }
}
