/*
 * Shows the details of one grabbed customer order and runs the return-order flow for it. initData
 * reads the order id from the launch extras and asks the presenter for the details. The presenter
 * answers through the view callbacks; onGetCustomerDetailSuccess stores the result and fillPage
 * renders it. The return button passes local checks on the stored data, then opens three dialogs
 * in a fixed order: a bottom sheet confirming the agreement, an agreement WebView, and a reason
 * picker. The picker ends in returnOrder, and a successful return re-fetches the order so the page
 * shows its new status.
 */
package com.ralrevex.kxqd.view.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrevex.base.dialog.ApplicationDialog;
import com.ralrevex.base.utils.DisplayUtil;
import com.ralrevex.base.utils.ToastUtil;
import com.ralrevex.immersionbar.ImmersionBar;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.bean.KxCustomerData;
import com.ralrevex.kxqd.bean.KxCustomerDetail;
import com.ralrevex.kxqd.presenter.IKxCustomerDetailPresenter;
import com.ralrevex.kxqd.presenter.impl.KxCustomerDetailPresenterImpl;
import com.ralrevex.kxqd.view.base.BaseActivity;
import com.ralrevex.kxqd.view.dialog.CallPhoneDialog;
import com.ralrevex.kxqd.view.dialog.LoadingDialog;
import com.ralrevex.kxqd.view.dialog.LogoutDialog;
import com.ralrevex.kxqd.view.iview.IKxCustomerDetailView;
import com.ralrevex.kxqd.view.widget.navigation.NavigationBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the view side of the presenter contract, so loading, error, token and success
 * callbacks arrive here and update the UI.
 */
public class KxCustomerDetailActivity extends BaseActivity implements IKxCustomerDetailView {

    /**
     * Stays 0 when the extra is absent, and initData treats 0 as a missing order.
     */
    private int orderId;
    @BindView(R.id.telephone)
    TextView mTelephoneTv;
    @BindView(R.id.name)
    TextView mNameTv;
    @BindView(R.id.loan_amount)
    TextView mLoanAmountTv;
    @BindView(R.id.age)
    TextView mAgeTv;
    @BindView(R.id.city)
    TextView mCityTv;
    @BindView(R.id.social_security)
    TextView mSocialSecurityTv;
    @BindView(R.id.provident_fund)
    TextView mProvidentFundTv;
    @BindView(R.id.month_income)
    TextView mMonthIncomeTv;
    @BindView(R.id.income_type)
    TextView mIncomeTypeTv;
    @BindView(R.id.credit_card)
    TextView mCreditCardTv;
    @BindView(R.id.microfinance_amount)
    TextView mMicrofinanceAmountTv;
    @BindView(R.id.have_house)
    TextView mHaveHouseTv;
    @BindView(R.id.have_cart)
    TextView mHaveCartTv;
    @BindView(R.id.insurance_information)
    TextView mInsuranceInformationTv;
    @BindView(R.id.return_order)
    TextView mReturnOrderTv;
    @BindView(R.id.microfinance)
    TextView mMicrofinanceTv;
    @BindView(R.id.zhima)
    TextView mZhimaTv;
    @BindView(R.id.source)
    TextView mSourceTv;
    @BindView(R.id.apply_time)
    TextView mApplyTimeTv;
    @BindView(R.id.is_realname)
    TextView mIsRealnameTv;

    /**
     * The key that setBundle writes and initData reads; both sides must use the same string.
     */
    private static final String EXTRA_ORDER_ID = "extra_order_id";
    /**
     * Null until the first successful fetch; the click handlers check it before reading any
     * customer data.
     */
    private KxCustomerData mCustomerDetail;
    private IKxCustomerDetailPresenter mPresenter;
    private ApplicationDialog mReturnOrderDialog;
    private ApplicationDialog mLoanDialog;
    /**
     * Mirrors the agreement checkbox in the bottom-sheet dialog and is reset to false each time
     * that dialog is built.
     */
    private boolean isAgreeReturn = false;
    private ApplicationDialog mPrivacyProtocolDialog;
    private ApplicationDialog mChooseReturnOrderDialog;
    /**
     * Created in initData only after the order id is valid; the return-order click uses it to
     * parse the grab time.
     */
    private SimpleDateFormat sdf;

    /**
     * Builds the extras a caller attaches to the launching intent; initData reads the same key
     * back.
     */
    public static Bundle setBundle(int orderId) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_ORDER_ID, orderId);
        return bundle;
    }

    @Override
    protected void setContentView(Bundle bundle) {
        setContentView(R.layout.kx_activity_customer_detail);
        ImmersionBar.with(this).init();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getInt(EXTRA_ORDER_ID);
        }
        // Covers both a missing bundle and an explicit 0. The early return leaves mPresenter null,
        // and the activity finishes after the error toast.
        if (orderId == 0) {
            showError("参数错误");
            finish();
            return;
        }
        // 'Z' is matched as a literal character, so the timestamp is read in the device's default
        // time zone.
        sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        mPresenter = new KxCustomerDetailPresenterImpl(this);
        selectCustomerDetail();
    }

    @Override
    protected void initTitle() {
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

    /**
     * Handles the page's return button and call button. Each branch checks preconditions and shows
     * a toast and stops on the first one that fails.
     */
    @OnClick({R.id.return_order, R.id.call_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_order:
                if (mCustomerDetail == null) {
                    showError("未获取到客户信息");
                    return;
                }
                // A loan already granted blocks any return, before any time checks run.
                if (mCustomerDetail.getData().getIs_lend() == 1) {
                    showError("已放款不能退单");
                    return;
                }
                long startTimeMillis = 0;
                try {
                    startTimeMillis = sdf.parse(mCustomerDetail.getData().getCreated_at()).getTime();
                } catch (ParseException | NullPointerException e) {
                    // Without a readable grab time the return window can't be measured.
                    showError("抢单时间未知，不能退单");
                    return;
                }
                long currentTimeMillis = System.currentTimeMillis();
                // The server gives the window bounds in seconds as strings, and they are scaled to
                // milliseconds here. For example, a value of "7200" becomes 7,200,000 ms, which is
                // two hours.
                long cancelGTMillis = Integer.parseInt(mCustomerDetail.getCancel_gt_time()) * 1000;
                long cancelLTMillis = Integer.parseInt(mCustomerDetail.getCancel_lt_time()) * 1000;
                long differenceGT = currentTimeMillis - startTimeMillis;
                // If the lower bound is two hours and the order was grabbed one hour ago,
                // 3,600,000 is less than 7,200,000 and the return is refused. The hours in the
                // message come from integer division, so 5400 seconds would show as 1.
                if (differenceGT < cancelGTMillis) {
                    showError("抢单后" + (cancelGTMillis / 1000 / 3600) + "个小时内不能退单");
                    return;
                }
                // The upper bound is inclusive: a return exactly at cancel_lt_time still passes.
                if (differenceGT > cancelLTMillis) {
                    showError("抢单超过" + (cancelLTMillis / 1000 / 3600) + "个小时后不能退单");
                    return;
                }
                // Boolean.parseBoolean gives true only for "true", ignoring case. Any other value,
                // including null, blocks the return.
                if (!Boolean.parseBoolean(mCustomerDetail.getData().getCancel_flag())) {
                    showError("订单不允许退单");
                    return;
                }
                // Every check passed, so the first of the three chained dialogs opens.
                buildReturnOrderDialog();
                break;
            case R.id.call_phone:
                // The call button needs loaded data with a non-empty number, and the customer must
                // be in status 11. fillPage uses the same status for the state in which a return
                // is possible.
                if (mCustomerDetail == null || mCustomerDetail.getData() == null
                        || TextUtils.isEmpty(mCustomerDetail.getData().getMobile())) {
                    showError("电话信息为空");
                    return;
                }
                if (mCustomerDetail.getData().getStatus() != 11) {
                    showError("客户状态异常");
                    return;
                }
                CallPhoneDialog.buildCallPhoneDialog(KxCustomerDetailActivity.this, mCustomerDetail.getData().getMobile());
                break;
        }
    }

    @Override
    public void showDialog() {
        // Shown while a presenter request is in flight and closed by hiddenDialog.
        LoadingDialog.build(this);
    }

    @Override
    public void onGetCustomerDetailSuccess(KxCustomerData customerDetail) {
        // On a response without data, the earlier mCustomerDetail and the page stay as they were.
        if (customerDetail.getData() == null) {
            showError("未获取到详情信息");
            return;
        }
        // Stored before rendering so the click handlers work on the same data the page shows.
        mCustomerDetail = customerDetail;
        fillPage(customerDetail.getData());
    }

    @Override
    public void hiddenDialog() {
        LoadingDialog.dismiss();
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtil.showToast(this, errorMsg);
    }

    @Override
    public void onTokenInvalid() {
        // The presenter calls this when the session token is rejected, and it opens the forced
        // sign-out dialog.
        LogoutDialog.buildForceSignOutDialog(this);
    }

    @Override
    public void onCustomerLoanSuccess() {
        // Posts a plain String event so subscribers listening for that string can refresh. It then
        // re-fetches this order so the button state matches the new status.
        EventBus.getDefault().post("event_refresh_snatch_order");
        selectCustomerDetail();
    }

    @Override
    public void onReturnOrderSuccess() {
        // Same refresh path as a loan success: broadcast the string event, then reload this
        // order's details.
        EventBus.getDefault().post("event_refresh_snatch_order");
        selectCustomerDetail();
    }

    private void selectCustomerDetail() {
        // The order id is sent as a string under order_id, and it is the only request parameter.
        Map<String, String> map = new HashMap<>();
        map.put("order_id", String.valueOf(orderId));
        mPresenter.selectCustomerDetail(map);
    }

    private void returnOrder(String reasonNum) {
        // Sends the reason id picked in the last dialog together with the order id.
        Map<String, String> map = new HashMap<>();
        map.put("order_id", String.valueOf(orderId));
        map.put("reason_id", reasonNum);
        mPresenter.returnOrder(map);
    }

    private void buildReturnOrderDialog() {
        // Reset on every build so a reopened sheet starts unchecked and matches the checkbox image
        // in the fresh layout.
        isAgreeReturn = false;
        View view = LayoutInflater.from(this).inflate(R.layout.kx_dialog_view_return_order, null);
        ImageView agreementCheckboxIv = view.findViewById(R.id.agreement_checkbox);
        TextView returnOrderTv = view.findViewById(R.id.return_order);
        TextView amountTv = view.findViewById(R.id.amount);
        TextView couponDateTv = view.findViewById(R.id.coupon_date);

        // Shows the payment figure from the loaded data as the amount in the sheet.
        amountTv.setText(String.valueOf(mCustomerDetail.getData().getPayment()));
        // Fills the coupon validity in days from the top-level response field.
        couponDateTv.setText("退单审核通过后开始计时，" + mCustomerDetail.getCancal_coupon_valid_time() + "天有效期");
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mReturnOrderDialog != null && mReturnOrderDialog.isShowing()) {
                    mReturnOrderDialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.agreement_checkbox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the flag and swaps both the checkbox image and the confirm button
                // background to match. The button stays clickable either way; the click handler
                // checks the flag.
                isAgreeReturn = !isAgreeReturn;
                if (isAgreeReturn) {
                    agreementCheckboxIv.setImageResource(R.drawable.ttqd_icon_login_checkbox_checked);
                    returnOrderTv.setBackgroundResource(R.drawable.ttqd_snatch_immediately_button_back);
                } else {
                    agreementCheckboxIv.setImageResource(R.drawable.ttqd_icon_login_checkbox_normal);
                    returnOrderTv.setBackgroundResource(R.drawable.ttqd_snatch_immediately_button_disable_back);
                }
            }
        });
        view.findViewById(R.id.agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the agreement page in a separate web activity, leaving this sheet open.
                KxWebViewActivity.goIntent(KxCustomerDetailActivity.this, "退单协议",
                        "http://docs.example/pages/agreement/chargeback-agreement.html");
            }
        });
        view.findViewById(R.id.return_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the checkbox ticked, the flow stops here with a prompt.
                if (!isAgreeReturn) {
                    showError("是否同意退单协议");
                    return;
                }
                if (mReturnOrderDialog != null && mReturnOrderDialog.isShowing()) {
                    mReturnOrderDialog.dismiss();
                }
                // The bottom sheet closes before the agreement dialog opens, so only one step is
                // on screen at a time.
                buildPrivacyProtocolDialog();
            }
        });
        // The first step is a full-width bottom sheet, passed true for setCancelAble.
        mReturnOrderDialog = new ApplicationDialog.Builder(this, R.style.dialog_from_bottom_anim)
                .setContentView(view)
                .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .fromBottom(true)
                .show();
    }

    private void buildPrivacyProtocolDialog() {
        // The second step shows the agreement in an embedded WebView. Its read button leads to the
        // reason picker.
        View view = LayoutInflater.from(this).inflate(R.layout.kx_dialog_view_return_order_agreement, null);
        WebView webView = view.findViewById(R.id.web_view);
        ProgressBar progressBar = view.findViewById(R.id.progress);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        //设置webView缓存模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //支持缩放
        settings.setSupportZoom(true);
        settings.setTextSize(WebSettings.TextSize.LARGER);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Hides the progress bar only once loading reports 100.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every followed link in this same WebView and returns true, so navigation
                // stays inside the dialog.
                view.loadUrl(url);
                return true;
            }
        });
        // Made visible before loadUrl so it covers the load until onProgressChanged hides it.
        progressBar.setVisibility(View.VISIBLE);
        webView.loadUrl("http://docs.example/pages/agreement/chargeback-agreement.html");
        view.findViewById(R.id.read).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPrivacyProtocolDialog != null && mPrivacyProtocolDialog.isShowing()) {
                    mPrivacyProtocolDialog.dismiss();
                }
                // Closes the agreement dialog first, then opens the reason picker as the third
                // step.
                buildChooseReturnOrderDialog();
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPrivacyProtocolDialog != null && mPrivacyProtocolDialog.isShowing()) {
                    mPrivacyProtocolDialog.dismiss();
                }
            }
        });

        // Passed false for setCancelAble, unlike the other two dialogs. Its width is the screen
        // width minus 160 pixels, so 1080 becomes 920.
        mPrivacyProtocolDialog = new ApplicationDialog.Builder(this, R.style.UnbundledAccountTipDialog)
                .setContentView(view)
                .setWidthAndHeight(DisplayUtil.getDisplayMetrics(this).widthPixels - 160, WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelAble(false)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // On dismiss, the chrome client is detached first so no progress callback
                        // reaches a view being torn down. Then loading stops, child views are
                        // removed and the WebView is destroyed.
                        if (webView != null) {
                            webView.setWebChromeClient(null);
                            webView.stopLoading();
                            webView.removeAllViews();
                            webView.destroy();
                        }
                    }
                })
                .show();
    }

    private void buildChooseReturnOrderDialog() {
        // The last step: the user picks a reason and sends the return request.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.kx_dialog_view_choose_return_reason, null);
        RadioGroup returnReasonRg = dialogView.findViewById(R.id.return_reason);
        dialogView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mChooseReturnOrderDialog != null && mChooseReturnOrderDialog.isShowing()) {
                    mChooseReturnOrderDialog.dismiss();
                }
            }
        });
        dialogView.findViewById(R.id.return_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // RadioGroup reports -1 when no button is checked.
                if (returnReasonRg.getCheckedRadioButtonId() == -1) {
                    showError("请选择一个退单原因");
                    return;
                }
                if (mChooseReturnOrderDialog != null && mChooseReturnOrderDialog.isShowing()) {
                    mChooseReturnOrderDialog.dismiss();
                }
                // Looked up in the dialog's own view, since the radio buttons live in the inflated
                // layout and not in the activity.
                RadioButton currentRb = dialogView.findViewById(returnReasonRg.getCheckedRadioButtonId());
                // The reason id is taken from the checked button's content description. When that
                // is empty, the id "99" is sent instead.
                returnOrder(TextUtils.isEmpty(currentRb.getContentDescription()) ? "99" : currentRb.getContentDescription().toString());
            }
        });
        mChooseReturnOrderDialog = new ApplicationDialog.Builder(this, R.style.UnbundledAccountTipDialog)
                .setContentView(dialogView)
                .setWidthAndHeight(DisplayUtil.getDisplayMetrics(this).widthPixels - 160, WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .show();
    }

    /**
     * Renders each field. The switches without a default leave a view's earlier text in place when
     * a code matches no case.
     */
    private void fillPage(KxCustomerDetail detail) {
        mNameTv.setText(detail.getNickname());
        // The real-name badge is visible only when the flag is exactly 1.
        if (detail.getIs_realname() == 1) {
            mIsRealnameTv.setVisibility(View.VISIBLE);
        } else {
            mIsRealnameTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(detail.getCreated_at())) {
            // Turns the stored timestamp into display form by replacing T with a space and
            // dropping Z. A missing value shows as unknown.
            mApplyTimeTv.setText("抢单时间:" + detail.getCreated_at().replace("T", " ").replace("Z", ""));
        } else {
            mApplyTimeTv.setText("抢单时间:未知");
        }
        mLoanAmountTv.setText(String.valueOf(detail.getAmount()));
        // Masks the middle four digits of an 11-digit number, so 13812345678 shows as 138****5678;
        // other formats are shown unchanged, and no number shows nothing.
        mTelephoneTv.setText(detail.getMobile() == null ? "" : detail.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        // Age is shown with the years suffix appended. A missing value gives no special handling
        // here.
        mAgeTv.setText(detail.getAge() + "岁");
        mCityTv.setText(detail.getCity());

        // Maps social-insurance codes 1 to 6 to labels. Any other code leaves the text unchanged.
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

        // Uses the same code scale as social insurance, for the housing fund.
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

        mMonthIncomeTv.setText(String.valueOf(detail.getIncome()));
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
        // Unlike most switches here, unmatched credit codes get an explicit unknown label.
        switch (detail.getCredit_situation()) {
            case 1:
                mCreditCardTv.setText("1年内逾期超过3次或者90天");
                break;
            case 2:
                mCreditCardTv.setText("1年逾期少于3次且少于90天");
                break;
            case 3:
                mCreditCardTv.setText("无信用卡或贷款");
                break;
            case 4:
                mCreditCardTv.setText("信用良好无逾期");
                break;
            default:
                mCreditCardTv.setText("未知");
                break;
        }
        // An amount of 0 is shown as a dash instead of the number.
        mMicrofinanceAmountTv.setText(detail.getWeilidai_amount() == 0 ? "—" : String.valueOf(detail.getWeilidai_amount()));
        // House codes 1 to 8 map to property labels. Other codes leave the text unchanged.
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
        // Only 1 means a policy exists; every other value shows none.
        if (detail.getInsurance_information() == 1) {
            mInsuranceInformationTv.setText("有保单");
        } else {
            mInsuranceInformationTv.setText("无");
        }
        // Status 11 enables the return button only when cancel_flag parses as true. Status 20
        // shows it disabled, and 21 relabels it as returned. Any other status leaves the button as
        // it was.
        if (detail.getStatus() == 11) {
            mReturnOrderTv.setText("退单");
            if (Boolean.parseBoolean(detail.getCancel_flag())) {
                mReturnOrderTv.setEnabled(true);
                mReturnOrderTv.setBackgroundResource(R.drawable.ttqd_contact_customer_button_back);
                mReturnOrderTv.setTextColor(getResources().getColor(R.color.white));
            } else {
                mReturnOrderTv.setEnabled(false);
                mReturnOrderTv.setTextColor(getResources().getColor(R.color.textColor999));
                mReturnOrderTv.setBackgroundResource(R.drawable.ttqd_loan_success_button_back);
            }
        } else if (detail.getStatus() == 20) {
            mReturnOrderTv.setText("退单");
            mReturnOrderTv.setTextColor(getResources().getColor(R.color.textColor999));
            mReturnOrderTv.setBackgroundResource(R.drawable.ttqd_loan_success_button_back);
            mReturnOrderTv.setEnabled(false);
        } else if (detail.getStatus() == 21) {
            mReturnOrderTv.setText("已退单");
            mReturnOrderTv.setTextColor(getResources().getColor(R.color.textColor999));
            mReturnOrderTv.setBackgroundResource(R.drawable.ttqd_loan_success_button_back);
            mReturnOrderTv.setEnabled(false);
        }
        // Only 1 counts as yes, as with the insurance flag.
        if (detail.getWeilidai() == 1) {
            mMicrofinanceTv.setText("有");
        } else {
            mMicrofinanceTv.setText("无");
        }
        // Codes 1 to 3 are score bands. Anything else shows a dash.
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
        // The source text is shown as received.
        mSourceTv.setText(detail.getChannel_source());
    }


}
