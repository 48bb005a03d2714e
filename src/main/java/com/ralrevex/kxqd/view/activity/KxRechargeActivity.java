/*
 * Runs the recharge screen. It loads the top-up prices and payment channels through the presenter,
 * lets the user pick an amount and either Alipay or WeChat Pay, asks the presenter for a signed
 * order, and hands that order to the chosen payment SDK. The presenter answers through the
 * IKxRechargeView callbacks. The Alipay outcome comes back through mHandler and the WeChat outcome
 * through a sticky EventBus event, and both paths open KxRechargeResultActivity. When that screen
 * closes with RESULT_OK this one finishes too, and the EventBus registration made in initData is
 * undone in onDestroy.
 */
package com.ralrevex.kxqd.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.ralrevex.base.utils.ToastUtil;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.bean.KxAliPayResult;
import com.ralrevex.kxqd.bean.KxRechargeInfo;
import com.ralrevex.kxqd.bean.KxRechargePrice;
import com.ralrevex.kxqd.bean.KxWechatInfo;
import com.ralrevex.kxqd.bean.KxWechatPayResult;
import com.ralrevex.kxqd.presenter.IKxRechargePresenter;
import com.ralrevex.kxqd.presenter.impl.KxRechargePresenterImpl;
import com.ralrevex.kxqd.utils.KxWechatUtils;
import com.ralrevex.kxqd.view.adapter.RechargeAmountAdapter;
import com.ralrevex.kxqd.view.base.BaseActivity;
import com.ralrevex.kxqd.view.dialog.LoadingDialog;
import com.ralrevex.kxqd.view.dialog.LogoutDialog;
import com.ralrevex.kxqd.view.iview.IKxRechargeView;
import com.ralrevex.kxqd.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值
 */

public class KxRechargeActivity extends BaseActivity implements IKxRechargeView {

    /**
     * Must equal the value 2 passed when event() and handleMessage open KxRechargeResultActivity,
     * so that onActivityResult recognises that screen's answer.
     */
    private static final int REQUEST_CODE_RECHARGE_RESULT = 2;

    /**
     * Tags the Alipay result messages sent from the payment thread to mHandler; handleMessage
     * ignores any other value.
     */
    private static final int SDK_PAY_FLAG = 1;

    @BindView(R.id.payment_amount_grid_view)
    GridView mRechargeAmountGv;
    @BindView(R.id.alipay_checkbox)
    ImageView mAlipayCheckboxIv;
    @BindView(R.id.wechat_checkbox)
    ImageView mWechatCheckboxIv;
    @BindView(R.id.pay_number)
    TextView mPayNumberTv;
    @BindView(R.id.alipay_view)
    View mAlipayV;
    @BindView(R.id.wechat_view)
    View mWechatV;

    private RechargeAmountAdapter mRechargeAmountAdapter;
    /**
     * Backing list shared with mRechargeAmountAdapter. It is filled once the prices arrive and is
     * then indexed by the adapter's checked index.
     */
    private List<KxRechargePrice> mRechargeAmountList;

    private IKxRechargePresenter mPresenter;

    //  1代表支付宝,2代表微信
    private int payId = 1;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.kx_activity_recharge);
    }

    @Override
    protected void initView() {
        mRechargeAmountList = new ArrayList<>();
        mRechargeAmountAdapter = new RechargeAmountAdapter(this, mRechargeAmountList);
        mRechargeAmountGv.setAdapter(mRechargeAmountAdapter);

        // Marks the tapped price and shows its final amount. For example, tapping the third cell
        // makes index 2 checked and shows that price's getFinal_amount().
        mRechargeAmountGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mRechargeAmountAdapter.setCheckedIndex(position);
                mPayNumberTv.setText("支付金额：￥" + mRechargeAmountList.get(mRechargeAmountAdapter.getCheckedIndex()).getFinal_amount());
            }
        });

    }

    @Override
    protected void initData() {
        // Registered before the request starts, so a sticky KxWechatPayResult that was already
        // posted is delivered right away.
        EventBus.getDefault().register(this);

        mPresenter = new KxRechargePresenterImpl(this);
        // The presenter answers through onGetRechargeInfoSuccess.
        selectRechargeInfo();
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this)
                .setTitle(R.string.recharge)
                .setMenuText(R.string.recharge_desc)
                .setMenuClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KxWebViewActivity.goIntent(KxRechargeActivity.this,
                                getResources().getString(R.string.recharge_desc),
                                "http://h5.example/app/pages/top-up-instructions/top-up-instructions.html");
                    }
                })
                .builder();
    }

    @OnClick({R.id.immediate_payment, R.id.alipay_view, R.id.wechat_view})
    public void onClick(View view) {
        switch (view.getId()) {
            // 支付宝
            case R.id.alipay_view:
                // Choosing a channel only updates payId and the checkbox icons; nothing is sent
                // until the pay button is tapped.
                payId = 1;
                mAlipayCheckboxIv.setImageResource(R.drawable.ttqd_icon_login_checkbox_checked);
                mWechatCheckboxIv.setImageResource(R.drawable.ttqd_icon_login_checkbox_normal);
                break;
            // 微信
            case R.id.wechat_view:
                payId = 2;
                mAlipayCheckboxIv.setImageResource(R.drawable.ttqd_icon_login_checkbox_normal);
                mWechatCheckboxIv.setImageResource(R.drawable.ttqd_icon_login_checkbox_checked);
                break;
            case R.id.immediate_payment:
                // -1 means no price cell has been tapped yet, so there is nothing to charge.
                if (mRechargeAmountAdapter.getCheckedIndex() == -1) {
                    showError("请选择充值金额");
                    return;
                }
                if (payId != 1 && payId != 2) {
                    showError("请选择支付方式");
                    return;
                }
                rechargeInfo(mRechargeAmountList.get(mRechargeAmountAdapter.getCheckedIndex()));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result screen returns RESULT_OK, so a success closes this screen as
        // well, while a failure leaves it open for another try.
        if (requestCode == REQUEST_CODE_RECHARGE_RESULT && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Balances the register call in initData; without it EventBus would keep a reference to
        // this destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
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

    @Override
    public void showError(String errorText) {
        ToastUtil.showToast(this, errorText);
    }

    @Override
    public void onTokenInvalid() {
        LogoutDialog.buildForceSignOutDialog(this);
    }

    @Override
    public void onGetRechargeInfoSuccess(KxRechargeInfo entity) {
        // A null reply leaves nothing to show, so the screen closes.
        if (entity == null) {
            showError("获取充值信息失败");
            finish();
            return;
        }
        boolean isAlipayShow = false;
        boolean isWechatShow = false;
        // Each channel view is shown only if the server lists that channel by name; with a null or
        // empty list both views are hidden.
        if (entity.getPays() != null) {
            for (int i = 0; i < entity.getPays().size(); i++) {
                if (entity.getPays().get(i).getName().equals("alipay")) {
                    isAlipayShow = true;
                }
                if (entity.getPays().get(i).getName().equals("wxpay")) {
                    isWechatShow = true;
                }
            }
        }
        if (isAlipayShow) {
            mAlipayV.setVisibility(View.VISIBLE);
        } else {
            mAlipayV.setVisibility(View.GONE);
        }
        if (isWechatShow) {
            mWechatV.setVisibility(View.VISIBLE);
        } else {
            mWechatV.setVisibility(View.GONE);
        }

        if (entity.getPrices() != null) {
            // Appends to the same list instance handed to the adapter in initView, so
            // notifyDataSetChanged refreshes the grid; a null price list leaves the grid empty.
            mRechargeAmountList.addAll(entity.getPrices());
        }
        mRechargeAmountAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetAlipayInfoSuccess(String entity) {
        alipay(entity);
    }

    @Override
    public void onGetWechatPayInfoSuccess(KxWechatInfo entity) {
        wechatPay(entity);
    }

    private void selectRechargeInfo() {
        mPresenter.selectRechargeInfo();
    }

    private void rechargeInfo(KxRechargePrice kxRechargePrice) {
        // Request parameters are the price id, the channel as "1" or "2" taken from payId, and the
        // final amount as text. For example, price id 5 paid with WeChat gives deposit_info_id=5
        // and pay_config_id=2.
        Map<String, String> map = new HashMap<>();
        map.put("deposit_info_id", String.valueOf(kxRechargePrice.getId()));
        map.put("pay_config_id", String.valueOf(payId));
        map.put("payment", String.valueOf(kxRechargePrice.getFinal_amount()));

        // The presenter replies through onGetAlipayInfoSuccess or onGetWechatPayInfoSuccess,
        // matching the chosen channel.
        if (payId == 1) {
            mPresenter.alipayInfo(map);
        } else if (payId == 2) {
            mPresenter.wechatPayInfo(map);
        }
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread and its result map is
     * passed to mHandler to be handled on the main thread.
     */
    private void alipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(KxRechargeActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信充值
     */
    private void wechatPay(KxWechatInfo wechatInfo) {
        // Builds the WeChat payment request from the server's prepay order; the partner id, prepay
        // id, nonce, timestamp and signature are passed through unchanged because the signature
        // covers them.
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = wechatInfo.getPartnerid();
        req.prepayId = wechatInfo.getPrepayId();
        req.nonceStr = wechatInfo.getNonceStr();
        req.timeStamp = wechatInfo.getTimeStamp();
        req.sign = wechatInfo.getPaySign();
        // Fixed package value that WeChat Pay expects for app payments.
        req.packageValue = "Sign=WXPay";
        // sendReq only hands the request to WeChat; the outcome arrives later through event().
        KxWechatUtils.getWechatApi().sendReq(req);
    }

    /**
     * Sticky, so a result posted while this screen is not subscribed is still delivered once it
     * registers; it is removed once handled, so a later registration does not get it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void event(KxWechatPayResult kxWechatPayResult) {
        EventBus.getDefault().removeStickyEvent(kxWechatPayResult);
        if (kxWechatPayResult != null && kxWechatPayResult.isSuccess()) {
            showError("充值成功");
        }
        // A null result counts as failure, and the result screen's answer comes back in
        // onActivityResult.
        boolean result = (kxWechatPayResult != null && kxWechatPayResult.isSuccess() ? true : false);
        startActivity(KxRechargeResultActivity.class, KxRechargeResultActivity.setBundle(result), 2);
    }

    /**
     * Created on the main thread with that thread's looper, so handleMessage runs there and may
     * update views.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Wraps the raw result map returned by payV2.
                    KxAliPayResult payResult = new KxAliPayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showError("充值成功");
                        // Posts a plain string event so that subscribers elsewhere can reload the
                        // user info after a successful recharge.
                        EventBus.getDefault().post("event_refresh_userinfo");
                        startActivity(KxRechargeResultActivity.class, KxRechargeResultActivity.setBundle(true), 2);
                    } else {
                        // Any status other than 9000 opens the failure screen.
                        startActivity(KxRechargeResultActivity.class, KxRechargeResultActivity.setBundle(false), 2);
                    }
                    break;
                }
            }
        }
    };


}
