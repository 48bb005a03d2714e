/*
 * Shows the welcome layout for two seconds, then opens the main screen if a user is logged in or
 * the login screen if not, and finishes itself in both cases. If the page was opened through a
 * URI, its type query parameter is saved in KxConstant.uriType before the countdown starts. The
 * inner countdown timer triggers the jump from onFinish, and onDestroy cancels it so a closed page
 * never jumps.
 */
package com.ralrevex.kxqd.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.ralrevex.immersionbar.ImmersionBar;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.constant.KxConstant;
import com.ralrevex.kxqd.utils.KxUserUtil;
import com.ralrevex.kxqd.view.base.BaseActivity;

/**
 * welcome page
 * response ui, action, click, view init and show data
 */
public class KxWelcomeActivity extends BaseActivity {

    //time out
    private Timer mTimer;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.kx_activity_welcome);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        //parse uri data
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            // Kept in a static field that other code can read; a URI without a type parameter
            // stores null.
            KxConstant.uriType = uri.getQueryParameter("type");
        }
        // Counts 2000 ms in 1000 ms ticks; onTick does nothing, so only onFinish, after two
        // seconds, has any effect.
        mTimer = new Timer(2 * 1000, 1 * 1000);
        startTimer();
    }

    @Override
    protected void initTitle() {
        ImmersionBar.with(this)
                .init();
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from calling jumpPage after the page has already been
        // destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }


    /**
     * start time out
     */
    private void startTimer() {
        mTimer.start();
    }

    /**
     * jump to other page
     */
    private void jumpPage() {

        if (KxUserUtil.isLogin()) {
            startActivity(KxMainActivity.class);
        } else {
            startActivity(KxLoginActivity.class);
        }
        finish();
    }

    /*inner class*/

    private class Timer extends CountDownTimer {

        /**
         * @param millisInFuture    总时长,也就是从开始
         *                          调用 start() 方法到最终倒计时结束的总时长
         * @param countDownInterval 时间间隔
         */
        public Timer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            jumpPage();
        }
    }


}
