/*
 * Shows the outcome of a recharge, passed in as a boolean extra built by setBundle, and picks the
 * icon, texts and button label from it. Tapping the button closes the screen. It returns RESULT_OK
 * only on success, so the caller closes too on success and stays open for another try on failure.
 */
package com.ralrevex.kxqd.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.view.base.BaseActivity;
import com.ralrevex.kxqd.view.widget.navigation.NavigationBar;

/**
 * 充值结果页
 */

public class KxRechargeResultActivity extends BaseActivity {

    private static final String EXTRA_RECHARGE_RESULT = "extra_recharge_result";

    @BindView(R.id.result_icon)
    ImageView mResultIconIv;
    @BindView(R.id.result_text)
    TextView mResultTv;
    @BindView(R.id.result_desc)
    TextView mResultDescTv;
    @BindView(R.id.snatch_order)
    TextView mSnatchOrderTv;

    /**
     * Defaults to failure when the extra or the whole bundle is missing.
     */
    private boolean isRechargeSuccess = false;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.kx_activity_recharge_result);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isRechargeSuccess = bundle.getBoolean(EXTRA_RECHARGE_RESULT, false);
        }
        if (isRechargeSuccess) {
            mResultIconIv.setImageResource(R.drawable.ttqd_icon_recharge_success);
            mResultTv.setText(R.string.recharge_success);
            mResultDescTv.setText(R.string.recharge_success_tip);
            mSnatchOrderTv.setText(R.string.recharge_success_button_text);
        } else {
            mResultIconIv.setImageResource(R.drawable.ttqd_icon_recharge_failed);
            mResultTv.setText("无法完成操作");
            mResultDescTv.setText("系统异常，充值失败，请稍后再试!");
            mSnatchOrderTv.setText("再试一次");
        }
    }

    @Override
    protected void initTitle() {
        // Reads isRechargeSuccess, so the right title appears only if initData has already run.
        new NavigationBar.Builder(this)
                .setTitle(isRechargeSuccess ? R.string.recharge_success : R.string.recharge_failed)
                .builder();
    }

    @OnClick({R.id.snatch_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.snatch_order:
                // RESULT_OK tells KxRechargeActivity to finish as well; without it the caller
                // stays on screen.
                if (isRechargeSuccess) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
        }
    }

    /**
     * Keeps the extra's key private, so callers build the extras here instead of naming the key.
     */
    public static final Bundle setBundle(boolean isRechargeSuccess) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_RECHARGE_RESULT, isRechargeSuccess);
        return bundle;
    }
}
