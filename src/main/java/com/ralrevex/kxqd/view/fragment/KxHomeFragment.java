package com.ralrevex.kxqd.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.analytics.MobclickAgent;
import com.ralrevex.base.dialog.ApplicationDialog;
import com.ralrevex.base.itemclick.OnItemClickListener;
import com.ralrevex.base.recyclerview.RecyclerViewDecoration;
import com.ralrevex.base.utils.DisplayUtil;
import com.ralrevex.base.utils.ToastUtil;
import com.ralrevex.base.widget.CustomSwipeRefreshLayout;
import com.ralrevex.imagepreview.ImagePreviewAndEditActivity;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.bean.KxCity;
import com.ralrevex.kxqd.bean.KxDialogInfo;
import com.ralrevex.kxqd.bean.KxHomeBanner;
import com.ralrevex.kxqd.bean.KxHomeBannerInfo;
import com.ralrevex.kxqd.bean.KxHomeLoan;
import com.ralrevex.kxqd.bean.KxLoadList;
import com.ralrevex.kxqd.bean.KxMainOption;
import com.ralrevex.kxqd.constant.KxConstant;
import com.ralrevex.kxqd.presenter.IKxHomePresenter;
import com.ralrevex.kxqd.presenter.impl.KxHomePresenterImpl;
import com.ralrevex.kxqd.utils.KxSPreferencesUtil;
import com.ralrevex.kxqd.view.activity.IDCardVerify1Activity;
import com.ralrevex.kxqd.view.activity.KxMessageActivity;
import com.ralrevex.kxqd.view.activity.KxOrderDetailActivity;
import com.ralrevex.kxqd.view.activity.KxProvinceActivity;
import com.ralrevex.kxqd.view.activity.KxVerifyInfoActivity;
import com.ralrevex.kxqd.view.activity.KxWebViewActivity;
import com.ralrevex.kxqd.view.adapter.KxHomeBannerAdapter;
import com.ralrevex.kxqd.view.adapter.KxHomeSnatchOrderAdapter;
import com.ralrevex.kxqd.view.adapter.KxMainOptionAdapter;
import com.ralrevex.kxqd.view.base.BaseFragment;
import com.ralrevex.kxqd.view.dialog.LoadingDialog;
import com.ralrevex.kxqd.view.dialog.LogoutDialog;
import com.ralrevex.kxqd.view.iview.IKxHomeView;
import com.ralrevex.kxqd.view.widget.mzbanner.MZBannerView;
import com.ralrevex.kxqd.view.widget.mzbanner.holder.MZHolderCreator;
import com.ralrevex.kxqd.view.widget.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KxHomeFragment extends BaseFragment implements IKxHomeView {

    @BindView(R.id.unread_count)
    TextView mUnreadCountTv;
    @BindView(R.id.filter_view)
    View mFilterV;
    @BindView(R.id.type_one_text)
    TextView mTypeOneTextTv;
    @BindView(R.id.type_one_tab)
    View mTypeOneTabV;
    @BindView(R.id.type_two_text)
    TextView mTypeTwoTextTv;
    @BindView(R.id.type_two_tab)
    View mTypeTwoTabV;
    @BindView(R.id.type_thr_text)
    TextView mTypeThrTextTv;
    @BindView(R.id.type_thr_tab)
    View mTypeThrTabV;
    @BindView(R.id.verify_status_tip)
    View mVerifyStatusTipV;
    @BindView(R.id.city_name)
    TextView mCityNameTv;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.can_snatch)
    CheckBox mCanSnatchCb;
    @BindView(R.id.isLocal)
    CheckBox mIsLocalCb;
    @BindView(R.id.amount_scope_lower)
    EditText mAmountMinEt;
    @BindView(R.id.amount_scope_higher)
    EditText mAmountMaxEt;
    @BindView(R.id.age_scope_lower)
    EditText mAgeMinEt;
    @BindView(R.id.age_scope_higher)
    EditText mAgeMaxEt;
    @BindView(R.id.amountType)
    RadioGroup mAmountTypeRg;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.station_view)
    View mStationV;
    @BindView(R.id.drawer_station_view)
    View mDrawerStationV;
    @BindView(R.id.refresh_layout)
    CustomSwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.home_banner)
    MZBannerView mHomeBanner;
    @BindView(R.id.snatch_order_recycler_view)
    RecyclerView mSnatchOrderRv;
    @BindView(R.id.amount1)
    RadioButton mAmount1Rb;
    @BindView(R.id.amount2)
    RadioButton mAmount2Rb;
    @BindView(R.id.amount3)
    RadioButton mAmount3Rb;
    @BindView(R.id.customer_state_grid_view)
    RecyclerView mCustomerStateRv;

    private IKxHomePresenter mPresenter;

    private List<KxHomeBanner> mBannerImageList = new ArrayList<>();
    private static final int REQUEST_CODE_CHOOSE_CITY = 0x11;
    private boolean isFirstShow = true;
    private int type = 0;
    private int page = 1;
    private final int pageSize = 10;
    private List<KxHomeLoan> mSnatchOrderList;
    private KxHomeSnatchOrderAdapter mSnatchOrderAdapter;

    private KxHomeBannerInfo mHomeBannerInfo;
    private ApplicationDialog mBannerDialog;
    private View emptyView;
    private View notVerifyTipView;

    private List<KxMainOption> mQualityList;
    private KxMainOptionAdapter optionAdapter;
    private String cityName = "";
    private boolean isCheckedChange = false;

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.kx_fragment_home, container, false);
    }

    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtil.getNotificationHeight());
            mStationV.setLayoutParams(params);
            mStationV.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams drawerStationParams = (LinearLayout.LayoutParams) mDrawerStationV.getLayoutParams();
            drawerStationParams.height = DisplayUtil.getNotificationHeight();
            mDrawerStationV.setLayoutParams(drawerStationParams);
            mDrawerStationV.setVisibility(View.VISIBLE);
        } else {
            mStationV.setVisibility(View.GONE);
            mDrawerStationV.setVisibility(View.GONE);
        }

        mRefreshLayout.setProgressViewOffset(true, -20, 100);
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSnatchOrderList.clear();
                mSnatchOrderAdapter.clearHolder();

                page = 1;
                selectLoanList();
            }
        });

        mHomeBanner.setIndicatorVisible(false);
        mHomeBanner.setAutoPlay(true);

        mSnatchOrderRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSnatchOrderAdapter =
                new KxHomeSnatchOrderAdapter(mSnatchOrderList = new ArrayList<KxHomeLoan>());
        mSnatchOrderAdapter.setOnSnatchOrderClickListener(new KxHomeSnatchOrderAdapter.OnSnatchOrderClickListener() {
            @Override
            public void onSnatchOrderClick(int position) {
                MobclickAgent.onEvent(getActivity(), "snatch_order");
                KxOrderDetailActivity.goIntent(getActivity(), mSnatchOrderList.get(position).getId(), true);
            }
        });
        mSnatchOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                KxOrderDetailActivity.goIntent(getActivity(), mSnatchOrderList.get(position).getId());
            }
        });
        mSnatchOrderAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                selectLoanList();
            }
        });
        mSnatchOrderRv.setAdapter(mSnatchOrderAdapter);
        mSnatchOrderRv.addItemDecoration(new RecyclerViewDecoration.Builder(getActivity())
                .mode(0)
                .color(ContextCompat.getColor(getActivity(), R.color.activityBackColor))
                .thickness((int) DisplayUtil.dp2px(7.0F))
                .create());

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    mRefreshLayout.setEnabled(true);
                } else {
                    mRefreshLayout.setEnabled(false);
                }
            }
        });

        if (!TextUtils.isEmpty(KxSPreferencesUtil.getInstance().getVerifyCity())) {
            mCityNameTv.setText(KxSPreferencesUtil.getInstance().getVerifyCity());
            cityName = KxSPreferencesUtil.getInstance().getVerifyCity();
        } else if (!TextUtils.isEmpty(KxConstant.currentCity)) {
            mCityNameTv.setText(KxConstant.currentCity);
            cityName = KxConstant.currentCity;
        } else {
            mCityNameTv.setText("未知");
            cityName = "";
        }

        setCheckedTypeOne();
        mAmountTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only a preset being checked clears the typed range, not one unchecked by typing.
                RadioButton preset = group.findViewById(checkedId);
                if (preset != null && preset.isChecked()) {
                    mAmountMinEt.setText(null);
                    mAmountMaxEt.setText(null);
                }
            }
        });
        mAmountMinEt.addTextChangedListener(new MTextWatcher());
        mAmountMaxEt.addTextChangedListener(new MTextWatcher());

        ///setAdapter
        mCustomerStateRv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mQualityList = new ArrayList<>();
        mQualityList.addAll(getOptions());
        optionAdapter = new KxMainOptionAdapter(mQualityList);
        optionAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                mQualityList.get(position).setChecked(!mQualityList.get(position).isChecked());
                optionAdapter.notifyItemChanged(position);
            }
        });
        mCustomerStateRv.setAdapter(optionAdapter);

        this.uiRefresh();
    }

    private List<KxMainOption> getOptions() {
        List<KxMainOption> list = new ArrayList<>();
        KxMainOption option = new KxMainOption();
        option.setQualityName("有信用卡");
        option.setType("1");
        list.add(option);

        option = new KxMainOption();
        option.setQualityName("有微粒贷");
        option.setType("2");
        list.add(option);

        option = new KxMainOption();
        option.setQualityName("有社保");
        option.setType("3");
        list.add(option);

        option = new KxMainOption();
        option.setQualityName("有保险");
        option.setType("5");
        list.add(option);

        option = new KxMainOption();
        option.setQualityName("有公积金");
        option.setType("6");
        list.add(option);

        option = new KxMainOption();
        option.setQualityName("有房产");
        option.setType("4");
        list.add(option);

        option = new KxMainOption();
        option.setQualityName("有车产");
        option.setType("7");
        list.add(option);

        option = new KxMainOption();
        option.setQualityName("芝麻分");
        option.setType("9");
        list.add(option);

        return list;
    }

    @Override
    protected void initData() {
        mPresenter = new KxHomePresenterImpl(this);
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.address_view, R.id.message_view, R.id.filter, R.id.reset, R.id.confirm, R.id.type_one, R.id.type_two, R.id.type_thr,
            R.id.verify_status_tip_close, R.id.menu_one, R.id.menu_two, R.id.menu_thr, R.id.menu_for})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.address_view:
                startActivity(KxProvinceActivity.class, REQUEST_CODE_CHOOSE_CITY);
                break;
            case R.id.message_view:
                startActivity(KxMessageActivity.class);
                break;
            case R.id.filter:
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.confirm: //筛选条件
                int start = !TextUtils.isEmpty(mAmountMinEt.getText()) ? Integer.parseInt(mAmountMinEt.getText().toString()) : 0;
                // An empty maximum sets no upper bound.
                int end = !TextUtils.isEmpty(mAmountMaxEt.getText()) ? Integer.parseInt(mAmountMaxEt.getText().toString()) : Integer.MAX_VALUE;
                if (start > end) {
                    showError("金额范围有误");
                    return;
                }

                start = !TextUtils.isEmpty(mAgeMinEt.getText()) ? Integer.parseInt(mAgeMinEt.getText().toString()) : 0;
                end = !TextUtils.isEmpty(mAgeMaxEt.getText()) ? Integer.parseInt(mAgeMaxEt.getText().toString()) : Integer.MAX_VALUE;
                if (start > end) {
                    showError("年龄范围有误");
                    return;
                }

                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                mSnatchOrderList.clear();
                mSnatchOrderAdapter.clearHolder();

                page = 1;
                selectLoanList();
                break;
            case R.id.reset: //重置
                mCanSnatchCb.setChecked(false);
                mIsLocalCb.setChecked(false);

                mAmountMinEt.setText(null);
                mAmountMaxEt.setText(null);
                mAmount1Rb.setChecked(false);
                mAmount2Rb.setChecked(false);
                mAmount3Rb.setChecked(false);

                mAgeMinEt.setText(null);
                mAgeMaxEt.setText(null);

                for(int i = 0; i < mQualityList.size(); i++) {
                    mQualityList.get(i).setChecked(false);
                }
                optionAdapter.notifyDataSetChanged();

                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                mSnatchOrderList.clear();
                mSnatchOrderAdapter.clearHolder();

                page = 1;
                selectLoanList();
                break;
            case R.id.type_one:
                setCheckedTypeOne();
                break;
            case R.id.type_two:
                setCheckedTypeTwo();
                break;
            case R.id.type_thr:
                setCheckedTypeThr();
                break;
            case R.id.verify_status_tip_close:
                mVerifyStatusTipV.setVisibility(View.GONE);
                break;
            case R.id.menu_one:
                KxWebViewActivity.goIntent(getActivity(), "新手福利",
                        "https://mm.lender.example/activity/#/noviceWelfare?code=" + KxSPreferencesUtil.getInstance().getToken());
                break;
            case R.id.menu_two:
                KxWebViewActivity.goIntent(getActivity(), "每天赚现金",
                        "https://mm.lender.example/activity/#/invitation?code=" + KxSPreferencesUtil.getInstance().getToken());
                break;
            case R.id.menu_thr:
                KxWebViewActivity.goIntent(getActivity(),"必看攻略",
                        "http://mm.lender.example/app/pages/hotline-counseling/strategy.html");
                break;
            case R.id.menu_for:
                KxWebViewActivity.goIntent(getActivity(),"全国抢单",
                        "http://mm.lender.example/app/pages/hotline-counseling/order.html");
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE_CITY &&
                resultCode == Activity.RESULT_OK &&
                data != null) {
            KxCity kxCity = (KxCity) data.getSerializableExtra("extra_select_city");

            mCityNameTv.setText(kxCity.getName());
            cityName = kxCity.getName();
            KxSPreferencesUtil.getInstance().setVerifyCity(cityName);

            page = 1;
            mSnatchOrderList.clear();
            mSnatchOrderAdapter.clearHolder();

            showDialog();
            selectLoanList();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isFirstShow) {
            isFirstShow = false;

            showDialog();

            selectHomeBanner();
            selectUnreadCount();
        }
    }

    @Override
    public void showDialog() {
        LoadingDialog.build(getActivity());
    }

    @Override
    public void hiddenDialog() {
        LoadingDialog.dismiss();
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showError(String message) {
        ToastUtil.showToast(getActivity(), message);
    }

    @Override
    public void onTokenInvalid() {
        LogoutDialog.buildForceSignOutDialog(getActivity());
    }

    @Override
    public void onGetHomeBannerSuccess(KxHomeBannerInfo homeBannerInfo) {
        if (homeBannerInfo != null) {
            mHomeBannerInfo = homeBannerInfo;

            mBannerImageList.clear();
            if (mHomeBannerInfo.getList() != null) {
                mBannerImageList.addAll(mHomeBannerInfo.getList());
            }

            final KxHomeBannerAdapter adapter = new KxHomeBannerAdapter();
            adapter.setOnItemClickListener(new KxHomeBannerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    KxHomeBanner kxHomeBanner = mBannerImageList.get(position);
                    switch (kxHomeBanner.getType()) {
                        case 1:
                            ArrayList<String> images = new ArrayList<>();
                            images.add("http://mm.lender.example/static/" + mBannerImageList.get(position).getPic());
                            startActivity(ImagePreviewAndEditActivity.class,
                                    ImagePreviewAndEditActivity.setBundle(2, images, 0));
                            break;
                        case 2:
                            if (TextUtils.equals("auth", kxHomeBanner.getLink_url())) {
                                int verifyStatus = KxSPreferencesUtil.getInstance().getVerifyStatus();
                                if (verifyStatus == 1 || verifyStatus == 2 || verifyStatus == 3) {
                                    startActivity(KxVerifyInfoActivity.class);
                                } else {
                                    startActivity(IDCardVerify1Activity.class);
                                }
                            } else if (TextUtils.equals("push_settings", kxHomeBanner.getLink_url())) {
                                EventBus.getDefault().post("event_show_explore");
                            }
                            break;
                        case 3:
                            if (!TextUtils.isEmpty(kxHomeBanner.getLink_url())) {
                                KxWebViewActivity.goIntent(getActivity(), mBannerImageList.get(position).getTitle(),
                                        mBannerImageList.get(position).getLink_url(), true);
                            }
                            break;
                        case 4:
                            if (TextUtils.isEmpty(kxHomeBanner.getLink_url())) {
                                return;
                            }
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(kxHomeBanner.getLink_url()));
                            startActivity(intent);
                            break;
                        default:
                            break;
                    }
                }
            });

            mHomeBanner.setPages(mBannerImageList, new MZHolderCreator() {
                @Override
                public MZViewHolder createViewHolder() {
                    return adapter;
                }
            });
            mHomeBanner.start();

            if (mHomeBannerInfo.getAdinfo() != null && !TextUtils.isEmpty(mHomeBannerInfo.getAdinfo().getPic())) {
                buildBannerDialog(mHomeBannerInfo.getAdinfo());
            }
        }
        selectLoanList();
    }

    @Override
    public void onGetLoanListSuccess(KxLoadList loanList) {
        if (notVerifyTipView != null) {
            mSnatchOrderAdapter.removeFooterView(notVerifyTipView);
        }
        if (emptyView != null) {
            mSnatchOrderAdapter.removeFooterView(emptyView);
        }

        if (KxSPreferencesUtil.getInstance().getVerifyStatus() != 1) {
            if (notVerifyTipView != null) {
                mSnatchOrderAdapter.removeFooterView(notVerifyTipView);
            }

            notVerifyTipView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.kx_view_footer_home_not_verify, mSnatchOrderRv, false);
            View goVerifyView = notVerifyTipView.findViewById(R.id.go_verify);
            goVerifyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(IDCardVerify1Activity.class);
                }
            });
            mSnatchOrderAdapter.addFooterView(notVerifyTipView);
        } else {
            int size = 0;
            if (loanList != null && loanList.getList() != null && loanList.getList().size() > 0) {
                size = loanList.getList().size();
                mSnatchOrderList.addAll(loanList.getList());
            }

            if (size < pageSize) {
                mSnatchOrderAdapter.getLoadMoreModule().loadMoreEnd(false);
            } else {
                mSnatchOrderAdapter.getLoadMoreModule().loadMoreComplete();
            }

            mSnatchOrderAdapter.notifyDataSetChanged();
            if (emptyView != null) {
                mSnatchOrderAdapter.removeFooterView(emptyView);
            }
            if (mSnatchOrderList.size() == 0) {
                emptyView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.view_error_page, mSnatchOrderRv, false);
                TextView titleTextView = emptyView.findViewById(R.id.title_text);
                titleTextView.setText("暂无邀请记录~");
                mSnatchOrderAdapter.addFooterView(emptyView);
            }
        }
    }

    @Override
    public void onGetUnreadCountSuccess(int unreadCount) {
        if (unreadCount > 0) {
            mUnreadCountTv.setVisibility(View.VISIBLE);
            mUnreadCountTv.setText("(" + unreadCount + ")");
        } else {
            mUnreadCountTv.setVisibility(View.INVISIBLE);
        }
    }

    private void uiRefresh() {
        if (KxSPreferencesUtil.getInstance().getVerifyStatus() == 0) {
            mVerifyStatusTipV.setVisibility(View.VISIBLE);
        } else {
            mVerifyStatusTipV.setVisibility(View.GONE);
        }
    }

    private void selectHomeBanner() {
        mPresenter.selectHomeBanner();
    }

    private void selectLoanList() {
        if (KxSPreferencesUtil.getInstance().getVerifyStatus() == 1) {
            Map<String, String> params = new HashMap<>();
            params.put("page", String.valueOf(page));
            params.put("size", String.valueOf(pageSize));
            params.put("type", String.valueOf(type));
            params.put("city", cityName);
            if (mAmount1Rb.isChecked()) {
                params.put("amount", "0_2");
            } else if (mAmount2Rb.isChecked()) {
                params.put("amount", "2_5");
            } else if (mAmount3Rb.isChecked()) {
                params.put("amount", "5_50");
            } else if (!TextUtils.isEmpty(mAmountMinEt.getText()) && !TextUtils.isEmpty(mAmountMaxEt.getText())) {
                params.put("amount", Integer.parseInt(mAmountMinEt.getText().toString()) + "_" +
                        Integer.parseInt(mAmountMaxEt.getText().toString()));
            } else if (!TextUtils.isEmpty(mAmountMinEt.getText())) {
                params.put("amount", Integer.parseInt(mAmountMinEt.getText().toString()) + "_50");
            } else if (!TextUtils.isEmpty(mAmountMaxEt.getText())) {
                params.put("amount", "0_" + Integer.parseInt(mAmountMaxEt.getText().toString()));
            }

            if (!TextUtils.isEmpty(mAgeMinEt.getText()) && !TextUtils.isEmpty(mAgeMaxEt.getText())) {
                params.put("age", Integer.parseInt(mAgeMinEt.getText().toString()) + "_" +
                        Integer.parseInt(mAgeMaxEt.getText().toString()));
            } else if (!TextUtils.isEmpty(mAgeMinEt.getText())) {
                params.put("age", Integer.parseInt(mAgeMinEt.getText().toString()) + "_999");
            } else if (!TextUtils.isEmpty(mAgeMaxEt.getText())) {
                params.put("age", "0_" + Integer.parseInt(mAgeMaxEt.getText().toString()));
            }

            if (mCanSnatchCb.isChecked()) {
                params.put("rush", "1");
            }
            if (!TextUtils.isEmpty(getCheckedQuality())) {
                params.put("resource", getCheckedQuality());
            }
            if (mIsLocalCb.isChecked()) {
                params.put("local_account", "0");
            } else {
                params.put("local_account", "1");
            }

            mPresenter.selectLoanList(params);
        } else {
            hiddenDialog();
            onGetLoanListSuccess(null);
        }
    }

    private void selectUnreadCount() {
        mPresenter.selectUnreadCount();
    }

    private void setCheckedTypeOne() {
        if (type == 0) {
            return;
        }
        mTypeOneTextTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        mTypeOneTabV.setVisibility(View.VISIBLE);
        mTypeTwoTextTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_666666));
        mTypeTwoTabV.setVisibility(View.INVISIBLE);
        mTypeThrTextTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_666666));
        mTypeThrTabV.setVisibility(View.INVISIBLE);

        type = 0;
        page = 1;
        mSnatchOrderList.clear();
        mSnatchOrderAdapter.clearHolder();

        showDialog();
        selectLoanList();
    }

    private void setCheckedTypeTwo() {
        if (type == 1) {
            return;
        }
        mTypeOneTextTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_666666));
        mTypeOneTabV.setVisibility(View.INVISIBLE);
        mTypeTwoTextTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        mTypeTwoTabV.setVisibility(View.VISIBLE);
        mTypeThrTextTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_666666));
        mTypeThrTabV.setVisibility(View.INVISIBLE);

        type = 1;
        page = 1;
        mSnatchOrderList.clear();
        mSnatchOrderAdapter.clearHolder();

        showDialog();
        selectLoanList();
    }

    private void setCheckedTypeThr() {
        if (type == 2) {
            return;
        }
        mTypeOneTextTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_666666));
        mTypeOneTabV.setVisibility(View.INVISIBLE);
        mTypeTwoTextTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_666666));
        mTypeTwoTabV.setVisibility(View.INVISIBLE);
        mTypeThrTextTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        mTypeThrTabV.setVisibility(View.VISIBLE);

        type = 2;
        page = 1;
        mSnatchOrderList.clear();
        mSnatchOrderAdapter.clearHolder();

        showDialog();
        selectLoanList();
    }

    private void buildBannerDialog(final KxDialogInfo kxDialogInfo) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.kx_dialog_view_home_banner, null);
        ImageView imageView = contentView.findViewById(R.id.image);
        Glide.with(this).load("http://mm.lender.example/static/" + kxDialogInfo.getPic()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBannerDialog != null && mBannerDialog.isShowing()) {
                    mBannerDialog.dismiss();
                }

                switch (kxDialogInfo.getType()) {
                    case 3:
                        if (!TextUtils.isEmpty(kxDialogInfo.getLink_url())) {
                            KxWebViewActivity.goIntent(getActivity(), kxDialogInfo.getTitle(), kxDialogInfo.getLink_url(), true);
                        }
                        break;
                    case 4:
                        if (TextUtils.isEmpty(kxDialogInfo.getLink_url())) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(kxDialogInfo.getLink_url()));
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
        View closeView = contentView.findViewById(R.id.close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBannerDialog != null && mBannerDialog.isShowing()) {
                    mBannerDialog.dismiss();
                }
            }
        });

        mBannerDialog = new ApplicationDialog.Builder(getActivity(), R.style.UnbundledAccountTipDialog)
                .setContentView(contentView)
                .setWidthAndHeight(DisplayUtil.getDisplayMetrics(getActivity()).widthPixels - 100, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .show();
    }

    private class MTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                mAmount1Rb.setChecked(false);
                mAmount2Rb.setChecked(false);
                mAmount3Rb.setChecked(false);
            }
        }
    }

    private String getCheckedQuality() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < mQualityList.size(); i++) {
            if (mQualityList.get(i).isChecked()) {
                buffer.append(mQualityList.get(i).getType()).append(",");
            }
        }

        if (!TextUtils.isEmpty(buffer)) {
            return buffer.substring(0, buffer.length() - 1);
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void event(String eventCode) {
        switch (eventCode) {
            case "event_refresh_userinfo":
            case "event_refresh_realname":
                uiRefresh();
                break;
            case "event_refresh_message_unread_count":
                selectUnreadCount();
                break;
            case "event_refresh_snatch_order":
                page = 1;
                mSnatchOrderList.clear();
                mSnatchOrderAdapter.clearHolder();

                showDialog();
                selectLoanList();
                break;
            case "event_name_system_timer_down":
                if (mSnatchOrderAdapter != null) {
                    mSnatchOrderAdapter.notifyTimeChanged();
                }
                break;
            default:
                break;
        }
    }
}
