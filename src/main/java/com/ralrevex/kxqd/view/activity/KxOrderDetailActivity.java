/*
 * Shows the details of one loan order, fetched by the id passed in the launching intent, and runs
 * the flow for grabbing that order with an optional coupon. Work starts in initData, which asks
 * the presenter for the detail; the presenter answers through the IKxOrderDetailView callbacks,
 * and onGetOrderDetailSuccess fills the page. Before a grab, the cached verification status is
 * checked. A fresh user-info fetch settles that status when it is not 1. When the order can be
 * taken, a coupon list is fetched and a bottom sheet shows the price. The coupon picker's result
 * feeds onActivityResult, and the sheet's button sends snatchOrder. mOrderDetail, mChooseCoupon
 * and the sheet's two TextView fields are the state these steps share.
 */
package com.ralrevex.kxqd.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrevex.base.dialog.ApplicationDialog;
import com.ralrevex.base.utils.DisplayUtil;
import com.ralrevex.base.utils.ToastUtil;
import com.ralrevex.immersionbar.ImmersionBar;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.bean.KxCoupon;
import com.ralrevex.kxqd.bean.KxOrderDetail;
import com.ralrevex.kxqd.bean.KxUserinfo;
import com.ralrevex.kxqd.presenter.IKxOrderDetailPresenter;
import com.ralrevex.kxqd.presenter.impl.KxOrderDetailPresenterImpl;
import com.ralrevex.kxqd.utils.KxDateUtils;
import com.ralrevex.kxqd.utils.KxSPreferencesUtil;
import com.ralrevex.kxqd.view.base.BaseActivity;
import com.ralrevex.kxqd.view.dialog.LoadingDialog;
import com.ralrevex.kxqd.view.dialog.LogoutDialog;
import com.ralrevex.kxqd.view.iview.IKxOrderDetailView;
import com.ralrevex.kxqd.view.widget.navigation.NavigationBar;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Every server request goes out through mPresenter, and every answer comes back through one of the
 * IKxOrderDetailView callbacks below, so a flow here jumps between a private request method and a
 * callback.
 */
public class KxOrderDetailActivity extends BaseActivity implements IKxOrderDetailView
{
    /**
     * Intent extra keys; goIntent writes them and initData reads them back, so the two must stay
     * in step.
     */
    private static final String EXTRA_HOME_LOAN_ID = "extra_home_loan_id";
    private static final String EXTRA_IS_SNATCH_ORDER = "extra_is_snatch_order";
    /**
     * Request code for the coupon picker, so onActivityResult can tell its result apart from any
     * other.
     */
    private static final int REQUEST_CODE_CHOOSE_COUPON = 1;

    @BindView(R.id.name) TextView mNameTv;
    @BindView(R.id.order_type) TextView mOrderTypeTv;
    @BindView(R.id.seckill) TextView mSeckillTv;
    @BindView(R.id.apply_time) TextView mApplyTimeTv;
    @BindView(R.id.city) TextView mCityTv;
    @BindView(R.id.loan_amount) TextView mLoanAmountTv;
    @BindView(R.id.time_length) TextView mTimeLengthTv;
    @BindView(R.id.telephone) TextView mTelephoneTv;
    @BindView(R.id.age) TextView mAgeTv;
    @BindView(R.id.microfinance) TextView mMicrofinanceTv;
    @BindView(R.id.microfinance_amount) TextView mMicrofinanceAmountTv;
    @BindView(R.id.social_security) TextView mSocialSecurityTv;
    @BindView(R.id.provident_fund) TextView mProvidentFundTv;
    @BindView(R.id.month_income) TextView mMonthIncomeTv;
    @BindView(R.id.income_type) TextView mIncomeTypeTv;
    @BindView(R.id.credit_card) TextView mCreditCardTv;
    @BindView(R.id.have_house) TextView mHaveHouseTv;
    @BindView(R.id.have_cart) TextView mHaveCartTv;
    @BindView(R.id.insurance_information) TextView mInsuranceInformationTv;
    @BindView(R.id.zhima) TextView mZhimaTv;
    @BindView(R.id.snatch_order) TextView mSnatchOrderTv;
    /**
     * Created in initData only after orderId has passed its null check.
     */
    private IKxOrderDetailPresenter mPresenter;
    /**
     * These two point into the most recently built confirm sheet; buildSnatchOrderConfigDialog
     * sets them and onActivityResult writes the coupon and payment into them, so they are null
     * until a sheet has been built.
     */
    private TextView mCouponNumberTv;
    private TextView mPayAmountTv;
    /**
     * Each dialog field keeps the last instance its builder made, so the dialog's own buttons can
     * find it and dismiss it; every builder call replaces the field with a new dialog.
     */
    private ApplicationDialog mSnatchOrderConfigDialog;
    private ApplicationDialog mNoVerifyTipDialog;
    private ApplicationDialog mBalanceNotEnoughTipDialog;
    private ApplicationDialog mCancelSnatchTipDialog;
    /**
     * Sent as goods_id and also parsed with Integer.parseInt for the coupon steps, so a
     * non-numeric id throws NumberFormatException there.
     */
    private String orderId;
    /**
     * Null until the first successful detail callback; the grab button and the coupon math read
     * it.
     */
    private KxOrderDetail mOrderDetail;
    /**
     * Coupon picked in the picker; null means the full price is paid.
     */
    private KxCoupon mChooseCoupon;
    /**
     * When true, the grab flow starts by itself as soon as the detail arrives, without a button
     * press.
     */
    private boolean isSnatchOrder;

    /**
     * Opens the page in view-only mode, where the grab flow waits for the button.
     */
    public static void goIntent(Context context, String homeLoanId) {
        goIntent(context, homeLoanId, false);
    }

    /**
     * homeLoanId becomes orderId on the new page; passing isSnatchOrder true makes the page go
     * straight into the grab checks once the detail loads.
     */
    public static void goIntent(Context context, String homeLoanId, boolean isSnatchOrder) {
        final Intent intent = new Intent();
        intent.setClass(context, KxOrderDetailActivity.class);
        intent.putExtra(EXTRA_HOME_LOAN_ID, homeLoanId);
        intent.putExtra(EXTRA_IS_SNATCH_ORDER, isSnatchOrder);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.kx_activity_order_detail);
        // The immersive bar is set up after the layout is in place, so it applies to this window's
        // content.
        ImmersionBar.with(this).init();
    }

    @Override
    protected void initTitle() {
        // The status bar is transparent and the title bar has a white title with a bottom shadow
        // of 8.
        new NavigationBar.Builder(this)
                .setStatusBarBack(R.drawable.ttqd_toolbar_back)
                .showStatusBar(Color.TRANSPARENT)
                .setNavigationIcon(R.drawable.icon_arrow_back_white)
                .setToolbarBack(R.drawable.ttqd_toolbar_back)
                .setTitleTextColor(getResources().getColor(R.color.white))
                .setTitle("抢单详情")
                .showBottomShadow(8)
                .builder();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra(EXTRA_HOME_LOAN_ID);
        isSnatchOrder = getIntent().getBooleanExtra(EXTRA_IS_SNATCH_ORDER, false);
        // With no id no request can be built, so the page toasts and closes; the return also
        // leaves mPresenter null, and no request is sent.
        if (orderId == null) {
            showError("参数错误");
            finish();
            return;
        }
        // The presenter keeps this view to call back into it.
        mPresenter = new KxOrderDetailPresenterImpl(this);
        selectOrderDetail();
    }

    /**
     * ButterKnife routes both the call button and the grab button here.
     */
    @OnClick({R.id.call_phone, R.id.snatch_order})
    public void onClick(View view) {
        switch(view.getId()) {
            // No call is placed; the customer's number is only reachable after a grab.
            case R.id.call_phone:
                // 拨打电话
                showError("抢单成功后可联系客户!");
                break;
            case R.id.snatch_order:
                // Guards against a press before the detail has loaded or after the load failed.
                if (mOrderDetail == null) {
                    showError("获取订单详情失败");
                    return;
                }

                // A cached status of 1 lets the grab go on, and is_rush then decides: 0 starts the
                // coupon lookup, 1 to 3 only toast the order's state, and any other value does
                // nothing.
                if (KxSPreferencesUtil.getInstance().getVerifyStatus() == 1) {
                    switch (mOrderDetail.getIs_rush()) {
                        case 0:
                            // 可抢
                            selectCoupon();
                            break;
                        case 1:
                            // 已抢(被抢)
                            showError("订单已被抢");
                            break;
                        case 2:
                            // 已锁
                            showError("订单已锁定");
                            break;
                        case 3:
                            // 已下架
                            showError("订单已下架");
                            break;
                    }
                } else {
                    // Any other cached status is refreshed from the server first;
                    // onGetUserinfoSuccess repeats the check with the new value.
                    selectUserinfo();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_CHOOSE_COUPON) {
            // Cancelling the picker, or getting no data back, clears the coupon, so backing out
            // returns the sheet to the full price.
            if (resultCode == RESULT_OK && data != null) {
                mChooseCoupon = (KxCoupon) data.getSerializableExtra("extra_coupon");
            } else {
                mChooseCoupon = null;
            }

            if (mChooseCoupon != null) {
                // 实际支付金额
                final float payMent = mOrderDetail.getGood_price() - Float.parseFloat(mChooseCoupon.getCoupon_money());
                mCouponNumberTv.setText("-" + mChooseCoupon.getCoupon_money() + "开薪币");
                mPayAmountTv.setText(payMent <= 0 ? "0" : priceFormat(payMent));
            } else {
                // With no coupon the counter text is cleared instead of being set back to the
                // count the sheet first showed.
                mCouponNumberTv.setText(null);
                mPayAmountTv.setText(String.valueOf(mOrderDetail.getGood_price()));
            }
        }
    }

    @Override
    public void showDialog() {
        // LoadingDialog is driven through static build and dismiss calls, so this class keeps no
        // handle to it.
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
        // An expired token leads to the forced sign-out dialog instead of an error toast.
        LogoutDialog.buildForceSignOutDialog(this);
    }

    @Override
    public void onGetOrderDetailSuccess(KxOrderDetail detail) {
        // A null detail only toasts; mOrderDetail keeps whatever it held before.
        if (detail == null) {
            showError("为获取到详情信息");
            return;
        }

        // Stored before anything else so the button, the coupon math and later callbacks all read
        // the newest detail.
        mOrderDetail = detail; // 获取到订单详情
        fillPage(detail);

        // View-only entries stop here. In grab mode this check also runs after the refresh started
        // by onOrderSnatchByOther, so the checks rerun and now hit an is_rush toast.
        if (!isSnatchOrder) return;

        // The same verification and is_rush checks as the grab button, started without a tap.
        if (KxSPreferencesUtil.getInstance().getVerifyStatus() == 1) {
            switch (mOrderDetail.getIs_rush()) {
                case 0:
                    // 可抢
                    selectCoupon();
                    break;
                case 1:
                    // 已抢(被抢)
                    showError("订单已被抢");
                    break;
                case 2:
                    // 已锁
                    showError("订单已锁定");
                    break;
                case 3:
                    // 已下架
                    showError("订单已下架");
                    break;
            }
        } else {
            selectUserinfo();
        }
    }

    @Override
    public void onGetUserinfoSuccess(KxUserinfo userinfo) {
        // The server's status replaces the cached one, so once it is 1, later checks skip this
        // fetch.
        KxSPreferencesUtil.getInstance().setVerifyStatus(userinfo.getAdvanced_kyc_status());

        // mOrderDetail is set by now, because selectUserinfo is only reached after a detail has
        // loaded.
        if (KxSPreferencesUtil.getInstance().getVerifyStatus() == 1) {
            switch (mOrderDetail.getIs_rush()) {
                case 0:
                    // 可抢
                    selectCoupon();
                    break;
                case 1:
                    // 已抢(被抢)
                    showError("订单已被抢");
                    break;
                case 2:
                    // 已锁
                    showError("订单已锁定");
                    break;
                case 3:
                    // 已下架
                    showError("订单已下架");
                    break;
            }
        } else {
            // Every status other than 1 ends in the tip dialog, whose text and buttons depend on
            // the status.
            buildNoVerifyTipDialog();
        }
    }

    @Override
    public void onSnatchOrderSuccess() {
        showError("抢单成功，请去客户列表查看");
        // A plain string event lets other screens that listen for it reload their lists before
        // this page closes.
        EventBus.getDefault().post("event_refresh_snatch_order");
        finish();
    }

    @Override
    public void onOrderSnatchByOther() {
        showError("订单已被抢");
        // Refetches the detail so the page and its button show the order's new state.
        selectOrderDetail(); // 刷新订单详情
    }

    @Override
    public void onBalanceNotEnough() {
        buildBalanceNotEnoughTipDialog();
    }

    @Override
    public void onGetCouponSuccess(List<KxCoupon> coupons) {
        // Every coupon fetch builds a fresh sheet, even when an earlier one was built before.
        buildSnatchOrderConfigDialog(coupons);
    }

    private void selectOrderDetail() {
        Map<String, String> data = new HashMap<>();
        data.put("goods_id", orderId);
        mPresenter.selectOrderDetail(data);
    }

    /**
     * Builds the grab request. The payment is worked out the same way as in onActivityResult, so
     * the amount sent matches the amount shown on the sheet.
     */
    private void snatchOrder() {
        Map<String, String> data = new HashMap<>();
        data.put("goods_id", orderId);
        data.put("good_price", String.valueOf(mOrderDetail.getGood_price()));                   // 原价
        if (mChooseCoupon == null) { // 无优惠券
            // With no coupon both coupon fields go as empty strings, and the payment is the full
            // price.
            data.put("coupon_id", "");                                                          // 优惠券ID
            data.put("coupon_money", "");                                                       // 优惠金额
            data.put("payment", String.valueOf(mOrderDetail.getGood_price()));                  // 实际支付金额
        } else {
            data.put("coupon_id", mChooseCoupon.getCoupon_id());                                // 优惠券ID
            data.put("coupon_money", mChooseCoupon.getCoupon_money());                          // 优惠金额
            final float payMent = mOrderDetail.getGood_price() - Float.parseFloat(mChooseCoupon.getCoupon_money());
            // A coupon worth at least the price sends "0", not a negative payment.
            data.put("payment", payMent <= 0 ? "0" : priceFormat(payMent));                     // 实际支付金额
        }
        mPresenter.snatchOrder(data);
    }

    private void selectUserinfo() {
        Map<String, Object> data = new HashMap<>();
        // The user id comes from the stored session, not from the order.
        data.put("user_id", KxSPreferencesUtil.getInstance().getUid());
        mPresenter.selectUserinfo(data);
    }

    /**
     * Coupon query: good_type 0 asks for type 1 and good_type 1 asks for type 2; any other
     * good_type, such as the flash-sale type 2, sends no type key. status 1, page 1 and size 1000
     * fetch the list in one page, and value_id is the order id as a number.
     */
    private void selectCoupon() {
        Map<String, Object> data = new HashMap<>();
        if (mOrderDetail.getGood_type() == 0) {
            data.put("type", 1);
        } else if (mOrderDetail.getGood_type() == 1) {
            data.put("type", 2);
        }
        data.put("status", 1);
        data.put("page", 1);
        data.put("size", 1000);
        data.put("value_id", Integer.parseInt(orderId));
        mPresenter.selectCoupon(data);
    }


    /**
     * "#.00" always gives two decimals but may drop the leading zero: 15f gives "15.00", and 0.5f
     * gives ".50". Callers send 0 and negative values to the literal "0" before they get here.
     */
    private String priceFormat(float value) {
        return new DecimalFormat("#.00").format(value);
    }

    private void buildSnatchOrderConfigDialog(List<KxCoupon> coupons) {
        // The sheet is inflated fresh on every call, so the two shared TextView fields are rebound
        // to this new sheet.
        final View contentView = LayoutInflater.from(this).inflate(R.layout.kx_dialog_view_snatch_order, null);
        final View chooseCoupon = contentView.findViewById(R.id.choose_coupon);
        final View line = contentView.findViewById(R.id.line);
        final TextView orderPriceTv = contentView.findViewById(R.id.order_price);
        mCouponNumberTv = contentView.findViewById(R.id.coupon_number);
        mPayAmountTv = contentView.findViewById(R.id.pay_amount);
        // A new sheet starts without a coupon, as it shows the full price.
        mChooseCoupon = null;

        // Flash-sale orders (good_type 2) hide the coupon row and its divider, so the picker
        // cannot be opened for them.
        if (mOrderDetail.getGood_type() == 2) { // 9.9秒杀
            chooseCoupon.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            chooseCoupon.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }

        // 原价钱
        orderPriceTv.setText(mOrderDetail.getGood_price() + "开薪币");

        // 实际支付金额
        mPayAmountTv.setText(String.valueOf(mOrderDetail.getGood_price()));

        // 优惠券数量
        if (coupons != null && coupons.size() > 0) {
            // The count is shown exactly up to 99, and larger counts show as "99+".
            if (coupons.size() <= 99) {
                mCouponNumberTv.setText(coupons.size() + "张可用");
            } else {
                mCouponNumberTv.setText("99+张可用");
            }
        } else {
            mCouponNumberTv.setText("暂无可用");
        }

        // Close does not dismiss the sheet; it asks for confirmation first in the cancel tip
        // dialog.
        contentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buildCancelSnatchTipDialog();
            }
        });

        contentView.findViewById(R.id.choose_coupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A zero price blocks the picker with a toast. Otherwise the picker opens with
                // REQUEST_CODE_CHOOSE_COUPON, so its result comes back in onActivityResult and
                // updates this sheet.
                if (mOrderDetail.getGood_price() == 0) {
                    showError("不符合使用优惠券条件");
                    return;
                }
                startActivity(KxCouponEnableActivity.class, KxCouponEnableActivity.setBundle(mOrderDetail.getGood_type(), Integer.parseInt(orderId)), REQUEST_CODE_CHOOSE_COUPON);
            }
        });

        contentView.findViewById(R.id.snatch_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is closed before the request goes out; snatchOrder then uses the
                // coupon most recently stored in mChooseCoupon.
                if (mSnatchOrderConfigDialog != null && mSnatchOrderConfigDialog.isShowing()) {
                    mSnatchOrderConfigDialog.dismiss();
                }
                snatchOrder();
            }
        });

        // Not cancelable, so the sheet only leaves through its close button, followed by the
        // confirmation, or through its grab button.
        mSnatchOrderConfigDialog = new ApplicationDialog.Builder(this, R.style.dialog_from_bottom_anim)
                .setContentView(contentView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(false)
                .fromBottom(true)
                .show();
    }

    /**
     * Statuses 0, 2 and 3 each get their own text and button labels; any other status leaves the
     * layout's default text in place.
     */
    private void buildNoVerifyTipDialog() {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.kx_dialog_view_no_title_tip, null);
        final TextView tipTextTv = contentView.findViewById(R.id.tip_text);
        final TextView ignoreTv = contentView.findViewById(R.id.ignore);
        final TextView confirmTv = contentView.findViewById(R.id.confirm);
        tipTextTv.setTextSize(15);
        if (KxSPreferencesUtil.getInstance().getVerifyStatus() == 0) {
            tipTextTv.setText("您未完成信贷经理认证!");
            ignoreTv.setText("再看看");
            confirmTv.setText("去认证");
        } else if (KxSPreferencesUtil.getInstance().getVerifyStatus() == 2) {
            tipTextTv.setText("您的信贷经理资格认证正在审核中，请耐心等待!");
            ignoreTv.setText("关闭");
            confirmTv.setText("知道了");
        } else if (KxSPreferencesUtil.getInstance().getVerifyStatus() == 3) {
            tipTextTv.setText("您的信贷经理资格认证审核失败了，请重新认证!");
            ignoreTv.setText("再看看");
            confirmTv.setText("去认证");
        }
        // The confirm button is tinted with the primary colour whatever the status.
        confirmTv.setTextColor(getResources().getColor(R.color.colorPrimary));
        ignoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mNoVerifyTipDialog != null && mNoVerifyTipDialog.isShowing()) {
                    mNoVerifyTipDialog.dismiss();
                }
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mNoVerifyTipDialog != null && mNoVerifyTipDialog.isShowing()) {
                    mNoVerifyTipDialog.dismiss();
                }
                // Only statuses 0 and 3 lead to the verification screen; status 2 just closes the
                // dialog.
                if (KxSPreferencesUtil.getInstance().getVerifyStatus() == 0 || KxSPreferencesUtil.getInstance().getVerifyStatus() == 3) {
                    startActivity(IDCardVerify1Activity.class);
                }
            }
        });
        // This tip is 260dp wide and can be dismissed by touching outside it.
        mNoVerifyTipDialog = new ApplicationDialog.Builder(this, R.style.UnbundledAccountTipDialog)
                .setContentView(contentView)
                .setWidthAndHeight((int) DisplayUtil.dp2px(260), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .show();
    }

    /**
     * Shown after the server reports a low balance; its confirm button closes the tip and opens
     * the recharge screen.
     */
    private void buildBalanceNotEnoughTipDialog() {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.kx_dialog_view_no_title_tip, null);
        final TextView tipTextTv = contentView.findViewById(R.id.tip_text);
        final TextView ignoreTv = contentView.findViewById(R.id.ignore);
        final TextView confirmTv = contentView.findViewById(R.id.confirm);
        tipTextTv.setTextSize(15);
        tipTextTv.setText("糟糕，余额不足了，不能抢单!");
        ignoreTv.setText("再看看");
        confirmTv.setText("去充值");
        confirmTv.setTextColor(getResources().getColor(R.color.colorPrimary));
        ignoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBalanceNotEnoughTipDialog != null && mBalanceNotEnoughTipDialog.isShowing()) {
                    mBalanceNotEnoughTipDialog.dismiss();
                }
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBalanceNotEnoughTipDialog != null && mBalanceNotEnoughTipDialog.isShowing()) {
                    mBalanceNotEnoughTipDialog.dismiss();
                }
                startActivity(KxRechargeActivity.class);
            }
        });
        mBalanceNotEnoughTipDialog = new ApplicationDialog.Builder(this, R.style.UnbundledAccountTipDialog)
                .setContentView(contentView)
                .setWidthAndHeight((int) DisplayUtil.dp2px(260), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .show();
    }

    /**
     * The grey ignore button is the one that gives up, closing both this tip and the confirm
     * sheet; the coloured confirm button only closes the tip and keeps the sheet open.
     */
    private void buildCancelSnatchTipDialog() {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.kx_dialog_view_no_title_tip, null);
        final TextView tipTextTv = contentView.findViewById(R.id.tip_text);
        final TextView ignoreTv = contentView.findViewById(R.id.ignore);
        final TextView confirmTv = contentView.findViewById(R.id.confirm);
        tipTextTv.setTextSize(15);
        tipTextTv.setText("便宜不等人，请三思而行");
        ignoreTv.setText("去意已决");
        confirmTv.setText("我在想想");
        confirmTv.setTextColor(getResources().getColor(R.color.colorPrimary));
        ignoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCancelSnatchTipDialog != null && mCancelSnatchTipDialog.isShowing()) {
                    mCancelSnatchTipDialog.dismiss();
                }
                if (mSnatchOrderConfigDialog != null && mSnatchOrderConfigDialog.isShowing()) {
                    mSnatchOrderConfigDialog.dismiss();
                }
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCancelSnatchTipDialog != null && mCancelSnatchTipDialog.isShowing()) {
                    mCancelSnatchTipDialog.dismiss();
                }
            }
        });
        // Not cancelable, so the user must pick one of the two buttons.
        mCancelSnatchTipDialog = new ApplicationDialog.Builder(this, R.style.UnbundledAccountTipDialog)
                .setContentView(contentView)
                .setWidthAndHeight((int) DisplayUtil.dp2px(260), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(false)
                .show();
    }

    /**
     * Turns the detail's numeric codes into display text. Switches without a default leave a
     * field's earlier text in place for codes they do not list, while the credit and zhima
     * switches fall back to a placeholder.
     */
    private void fillPage(KxOrderDetail detail) {
        // 姓名
        mNameTv.setText(detail.getNickname());

        // 订单类型
        if (detail.getGood_type() == 0) {
            mOrderTypeTv.setVisibility(View.VISIBLE);
            mSeckillTv.setVisibility(View.GONE);
            mOrderTypeTv.setText("优");
        } else if (detail.getGood_type() == 1) {
            mOrderTypeTv.setVisibility(View.VISIBLE);
            mSeckillTv.setVisibility(View.VISIBLE);
            mOrderTypeTv.setText("惠");
            mSeckillTv.setText("5折");
        } else if (detail.getGood_type() == 2) {
            mOrderTypeTv.setVisibility(View.GONE);
            mSeckillTv.setVisibility(View.VISIBLE);
            mSeckillTv.setText("9.9元秒杀");
        }

        // 申请时间
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (!TextUtils.isEmpty(detail.getApply_time())) {
            try {
                Date date = format.parse(detail.getApply_time().replace("T", " ").replace("Z", ""));
                mApplyTimeTv.setText("申请时间:" + KxDateUtils.getShortTime(date.getTime()));
            } catch (ParseException e) {
                mApplyTimeTv.setText("申请时间:" + detail.getApply_time().replace("T", " ").replace("Z", ""));
            }
        } else {
            mApplyTimeTv.setText("申请时间:未知");
        }

        mCityTv.setText(detail.getCity());
        // Amount and income are shown as raw String.valueOf output, with no price formatting.
        mLoanAmountTv.setText(String.valueOf(detail.getAmount()));
        mTimeLengthTv.setText(detail.getLoan_length() + "月");
        mTelephoneTv.setText(detail.getMobile());
        mAgeTv.setText(detail.getAge() + "岁");

        // 社保
        switch (detail.getSocial_insurance()) {
            case 1:
                mSocialSecurityTv.setText("无");
                break;
            case 2:
                mSocialSecurityTv.setText("3个月以下");
                break;
            case 3:
                mSocialSecurityTv.setText("连续缴费3个月");
                break;
            case 4:
                mSocialSecurityTv.setText("连续缴费6个月");
                break;
            case 5:
                mSocialSecurityTv.setText("连续缴费1年以上");
                break;
            case 6:
                mSocialSecurityTv.setText("有");
                break;
        }

        // 公积金
        switch (detail.getHousing_fund()) {
            case 1:
                mProvidentFundTv.setText("无");
                break;
            case 2:
                mProvidentFundTv.setText("3个月以下");
                break;
            case 3:
                mProvidentFundTv.setText("连续缴费3个月");
                break;
            case 4:
                mProvidentFundTv.setText("连续缴费6个月");
                break;
            case 5:
                mProvidentFundTv.setText("连续缴费1年以上");
                break;
            case 6:
                mProvidentFundTv.setText("有");
                break;
        }
        
        // 月收入
        mMonthIncomeTv.setText(String.valueOf(detail.getIncome()));

        // 发放类型
        switch (detail.getIncome_type()) {
            case 1:
                mIncomeTypeTv.setText("银行代发");
                break;
            case 2:
                mIncomeTypeTv.setText("转账工资");
                break;
            case 3:
                mIncomeTypeTv.setText("现金发放");
                break;
        }

        // 征信
        switch (detail.getCredit_situation()) {
            case 1:
                mCreditCardTv.setText("1年内逾期超过3次或者90天");
                break;
            case 2:
                mCreditCardTv.setText("1年逾期少于3次且少于90天");
                break;
            case 3:
                mCreditCardTv.setText("无信用卡或者贷款");
                break;
            case 4:
                mCreditCardTv.setText("信用良好无逾期");
                break;
            default:
                mCreditCardTv.setText("未知");
                break;
        }

        // 微粒贷
        if (detail.getWeilidai() == 1) {
            mMicrofinanceTv.setText("有");
        } else {
            mMicrofinanceTv.setText("无");
        }
        // An amount of 0 shows a dash instead of a number.
        mMicrofinanceAmountTv.setText(detail.getWeilidai_amount() == 0 ? "—" : String.valueOf(detail.getWeilidai_amount()));

        // 房产
        switch (detail.getHouse()) {
            case 1:
                mHaveHouseTv.setText("无房产");
                break;
            case 2:
                mHaveHouseTv.setText("按揭房");
                break;
            case 3:
                mHaveHouseTv.setText("全款房");
                break;
            case 4:
                mHaveHouseTv.setText("其他房产");
                break;
            case 5:
                mHaveHouseTv.setText("办公/商铺");
                break;
            case 6:
                mHaveHouseTv.setText("有房产");
                break;
            case 7:
                mHaveHouseTv.setText("全款房-接受抵押");
                break;
            case 8:
                mHaveHouseTv.setText("全款房-不接受抵押");
                break;
        }

        // 车产
        switch (detail.getCar()) {
            case 1:
                mHaveCartTv.setText("无车产");
                break;
            case 2:
                mHaveCartTv.setText("按揭车");
                break;
            case 3:
                mHaveCartTv.setText("全款车");
                break;
            case 4:
                mHaveCartTv.setText("有车产");
                break;
        }

        // 保单信息
        if (detail.getInsurance_information() == 1) {
            mInsuranceInformationTv.setText("有保单");
        } else {
            mInsuranceInformationTv.setText("无");
        }

        // 是否已抢
        if (detail.getIs_rush() == 0) {
            mSnatchOrderTv.setBackgroundResource(R.drawable.ttqd_snatch_immediately_button_back);
        } else {
            mSnatchOrderTv.setBackgroundResource(R.drawable.ttqd_dialog_unbundled_account_cancel_button_back);
        }

        // 芝麻
        switch (detail.getZhima()) {
            case 1:
                mZhimaTv.setText("550分以下");
                break;
            case 2:
                mZhimaTv.setText("550～650分");
                break;
            case 3:
                mZhimaTv.setText("650分以上");
                break;
            default:
                mZhimaTv.setText("—");
                break;
        }
    }
}
