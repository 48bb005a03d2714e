/*
 * Shows the signed-in user's profile screen: greeting name, avatar, verification status, balance,
 * order and coupon counts, plus entry points to related screens. Data is fetched through an
 * IKxMinePresenter that is given this fragment as its IKxMineView. Results arrive back through the
 * view callbacks, which fill the screen and stop the loading indicators. Loading starts on the
 * first show, on pull-to-refresh, and on a sticky "event_refresh_userinfo" EventBus post. Picking
 * a new avatar goes through PictureSelector and onActivityResult, which previews the image and
 * passes its path on for upload.
 */
package com.ralrevex.kxqd.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralrevex.base.utils.DisplayUtil;
import com.ralrevex.base.utils.ToastUtil;
import com.ralrevex.base.widget.CustomSwipeRefreshLayout;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.bean.KxCoupon;
import com.ralrevex.kxqd.bean.KxUserinfo;
import com.ralrevex.kxqd.presenter.IKxMinePresenter;
import com.ralrevex.kxqd.presenter.impl.KxMinePresenterImpl;
import com.ralrevex.kxqd.utils.KxSPreferencesUtil;
import com.ralrevex.kxqd.view.activity.IDCardVerify1Activity;
import com.ralrevex.kxqd.view.activity.KxCouponActivity;
import com.ralrevex.kxqd.view.activity.KxInviteRecordActivity;
import com.ralrevex.kxqd.view.activity.KxRechargeActivity;
import com.ralrevex.kxqd.view.activity.KxSettingsActivity;
import com.ralrevex.kxqd.view.activity.KxTransitionRecordActivity;
import com.ralrevex.kxqd.view.activity.KxVerifyInfoActivity;
import com.ralrevex.kxqd.view.activity.KxWebViewActivity;
import com.ralrevex.kxqd.view.base.BaseFragment;
import com.ralrevex.kxqd.view.dialog.LoadingDialog;
import com.ralrevex.kxqd.view.dialog.LogoutDialog;
import com.ralrevex.kxqd.view.iview.IKxMineView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KxMineFragment extends BaseFragment implements IKxMineView {
    /**
     * Request code passed to forResult for the avatar picker and checked in onActivityResult.
     * Results with any other code are ignored there.
     */
    private static final int REQUEST_CODE_PICK_AVATAR = 1;
    /**
     * Created in initData. The refresh listener, onHiddenChanged, event and uploadImage all call
     * it, so none of them may run before initData.
     */
    private IKxMinePresenter mPresenter;

    @BindView(R.id.refresh_layout)
    CustomSwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.avatar)
    ImageView mAvatarIv;
    @BindView(R.id.name)
    TextView mNameTv;
    @BindView(R.id.credit_score)
    TextView mCreditScoreTv;
    @BindView(R.id.verify_status)
    ImageView mVerifyStatusIv;
    @BindView(R.id.balance)
    TextView mBalanceTv;
    @BindView(R.id.order_total)
    TextView mOrderTotalTv;
    @BindView(R.id.consume_total)
    TextView mConsumeTotalTv;
    @BindView(R.id.coupon_expire_number)
    TextView mCouponExpireNumberTv;
    @BindView(R.id.coupon_no_use_number)
    TextView mCouponNoUseNumberTv;
    @BindView(R.id.coupon_use_number)
    TextView mCouponUseNumberTv;
    @BindView(R.id.coupon_number)
    TextView mCouponNumberTv;
    /**
     * Makes the automatic load happen only once, on the first onHiddenChanged(false). Later
     * reloads come from pull-to-refresh or the refresh event.
     */
    private boolean isFirstShow = true;
    /**
     * Last user info received. It stays null until the first non-null result, so the verify button
     * shows an error instead of navigating.
     */
    private KxUserinfo mUserinfo;

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.kx_fragment_mine, container, false);

        return view;
    }

    @Override
    protected void initView() {
        // Starts the spinner at the status bar height and ends it 250 px down, so it is not drawn
        // under the status bar.
        mRefreshLayout.setProgressViewOffset(true, DisplayUtil.getNotificationHeight(), 250);
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // A pull reloads both user info and coupons. hiddenDialog stops the spinner again.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                selectUserinfo();
                selectCoupon();
            }
        });
    }

    @Override
    protected void initData() {
        // Registration happens here and is undone in onDestroy. Because the subscriber is sticky,
        // a pending "event_refresh_userinfo" is delivered right away on registration, so
        // mPresenter is created first.
        mPresenter = new KxMinePresenterImpl(this);
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.invite_view, R.id.transition_record, R.id.recharge, R.id.go_verify,
            R.id.coupon_view, R.id.settings, R.id.avatar, R.id.baodian, R.id.common_problem,
            R.id.consulting_service, R.id.invite_record})
    public void onClick(View view) {
        switch (view.getId()) {
            // 邀请好友
            case R.id.invite_view:
                // The invite page gets the user's stored invite code as a query parameter.
                String url = "http://web.example/activity/#/invitation?code=" + KxSPreferencesUtil.getInstance().getInviteCode();
                KxWebViewActivity.goIntent(getContext(), "邀请好友", url);
                break;
            // 邀请记录
            case R.id.invite_record:
                startActivity(KxInviteRecordActivity.class);
                break;
            // 交易记录
            case R.id.transition_record:
                startActivity(KxTransitionRecordActivity.class);
                break;
            // 充值
            case R.id.recharge:
                startActivity(KxRechargeActivity.class);
                break;
            // 去实名
            case R.id.go_verify:
                // mUserinfo is only set once onGetUserinfoSuccess has run with non-null data, so
                // tapping before then just shows an error toast.
                if (mUserinfo == null) {
                    showError("获取用户信息失败");
                    return;
                }
                // Statuses 1, 2 and 3 open KxVerifyInfoActivity. Any other value, for example 0,
                // starts the ID card flow.
                switch (mUserinfo.getAdvanced_kyc_status()) {
                    case 1:
                    case 2:
                    case 3:
                        startActivity(KxVerifyInfoActivity.class);
                        break;
                    default:
                        startActivity(IDCardVerify1Activity.class);
                        break;
                }
                break;
            // 我的优惠券
            case R.id.coupon_view:
                startActivity(KxCouponActivity.class);
                break;
            // 设置
            case R.id.settings:
                startActivity(KxSettingsActivity.class);
                break;
            // 修改头像
            case R.id.avatar:
                // Single image, camera allowed, cropped to a 1:1 square and compressed, with crop
                // quality 50 and a minimum compress size of 100. The result returns to
                // onActivityResult with REQUEST_CODE_PICK_AVATAR.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.ImagePickerDefaultStyle)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(true)
                        .imageFormat(PictureMimeType.PNG)
                        .isZoomAnim(true)
                        .sizeMultiplier(0.5f)
                        .enableCrop(true)
                        .compress(true)
                        .hideBottomControls(true)
                        .isGif(false)
                        .previewEggs(true)
                        .cropCompressQuality(50)
                        .minimumCompressSize(100)
                        .synOrAsy(true)
                        .rotateEnabled(true)
                        .isDragFrame(false)
                        .withAspectRatio(1, 1)
                        .forResult(REQUEST_CODE_PICK_AVATAR);
                break;
            // 常见问题
            case R.id.common_problem:
                KxWebViewActivity.goIntent(getContext(), getResources().getString(R.string.common_problem), "http://web.example/app/pages/common-problem/common-problem.html");
                break;
            // 抢单攻略
            case R.id.baodian:
                KxWebViewActivity.goIntent(getContext(), "抢单攻略新人宝典", "http://web.example/app/pages/hotline-counseling/strategy.html");
                break;
            // 咨询客服
            case R.id.consulting_service:
                KxWebViewActivity.goIntent(getContext(), getResources().getString(R.string.consulting_service), "http://web.example/app/pages/hotline-counseling/hotline-counseling.html");
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires only when a show or hide changes the hidden state. A fragment that
        // is never hidden and then shown does not start its first load here.
        if (!hidden && isFirstShow) {
            isFirstShow = false;
            showDialog();
            selectUserinfo();
            selectCoupon();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, missing data and other request codes fall through with no effect.
        if (requestCode == REQUEST_CODE_PICK_AVATAR && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                if (localMediaList != null && localMediaList.size() > 0) {
                    // Only the first item is used, matching the SINGLE selection mode.
                    LocalMedia localMedia = localMediaList.get(0);
                    String filePath;
                    // Uses the compressed file when compression ran, otherwise the original path.
                    if (localMedia.isCompressed()) {
                        filePath = localMedia.getCompressPath();
                    } else {
                        filePath = localMedia.getPath();
                    }
                    // The local image is shown at once, before the upload result is known.
                    Glide.with(this)
                            .load(filePath)
                            .into(mAvatarIv);

                    uploadImage(filePath);
                }
            }
        }
    }

    /**
     * Sends the local file path under "file" together with a fixed "type" of 8 to the presenter.
     */
    public void uploadImage(String filePath) {
        Map<String, Object> params = new HashMap<>();
        params.put("file", filePath);
        params.put("type", 8);

        mPresenter.uploadImage(params);
    }

    @Override
    public void onDestroy() {
        // Undoes the registration from initData. Without it, EventBus would keep the destroyed
        // fragment and still deliver events to it.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    public void showDialog() {
        LoadingDialog.build(getActivity());
    }

    /**
     * Also stops the pull-to-refresh spinner. The null check covers a call made while the view
     * field is not set.
     */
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
    public void onGetUserinfoSuccess(KxUserinfo userinfo) {
        // A null result leaves both mUserinfo and the screen unchanged.
        if (userinfo == null) {
            return;
        }
        mUserinfo = userinfo;
        // Stores the status for other screens, then posts "event_refresh_realname" with a plain
        // post rather than a sticky one, so only subscribers registered right now receive it. This
        // fragment's own event method also receives that string, but ignores it.
        KxSPreferencesUtil.getInstance()
                .setVerifyStatus(mUserinfo.getAdvanced_kyc_status());
        EventBus.getDefault().post("event_refresh_realname");

        // The greeting falls back from full name, to mobile, to the telephone stored in
        // preferences.
        if (!TextUtils.isEmpty(mUserinfo.getFullname())) {
            mNameTv.setText("你好，" + mUserinfo.getFullname());
        } else if (!TextUtils.isEmpty(mUserinfo.getMobile())) {
            mNameTv.setText("你好，" + mUserinfo.getMobile());
        } else {
            mNameTv.setText("你好，" + KxSPreferencesUtil.getInstance().getTelephone());
        }
        // The avatar value is appended to the static base path. The placeholder shows while
        // loading and if the load fails.
        Glide.with(getActivity())
                .load("http://web.example/static/" + mUserinfo.getAvatar())
                .apply(RequestOptions.placeholderOf(R.drawable.ttqd_icon_default_avatar))
                .into(mAvatarIv);
        // Only 1 and 2 have their own icons; every other status, including 3, shows the
        // not-verified icon.
        switch (mUserinfo.getAdvanced_kyc_status()) {
            case 1:
                // 已认证
                mVerifyStatusIv.setImageResource(R.drawable.ttqd_ic_verify_status_had_verify);
                break;
            case 2:
                // 认证中
                mVerifyStatusIv.setImageResource(R.drawable.ttqd_ic_verify_status_in_verify);
                break;
            default:
                // 未认证
                mVerifyStatusIv.setImageResource(R.drawable.ttqd_ic_verify_status_no_verify);
                break;
        }

        // TextUtils.isEmpty also covers null, so a missing balance shows "00.00".
        if (!TextUtils.isEmpty(mUserinfo.getBalance())) {
            mBalanceTv.setText(mUserinfo.getBalance());
        } else {
            mBalanceTv.setText("00.00");
        }
        mOrderTotalTv.setText(String.valueOf(mUserinfo.getOrder_num()));
        mConsumeTotalTv.setText(String.valueOf(mUserinfo.getOrder_total_money()));
        mCreditScoreTv.setText(String.valueOf(mUserinfo.getCredit_score()));

        mCouponUseNumberTv.setText(String.valueOf(mUserinfo.getCoupon_use_num()));
        mCouponNoUseNumberTv.setText(String.valueOf(mUserinfo.getCoupon_nouse_num()));
        mCouponExpireNumberTv.setText(String.valueOf(mUserinfo.getCoupon_expired_num()));
        // onGetCouponSuccess also sets mCouponNumberTv. Both loads are started together, so
        // whichever response arrives last decides the count shown.
        mCouponNumberTv.setText(String.valueOf(mUserinfo.getCoupon_tatal_num()));
    }

    @Override
    public void onGetCouponSuccess(List<KxCoupon> results) {
        // Shows how many coupons came back on this one page. A null list shows 0.
        if (results != null) {
            mCouponNumberTv.setText(String.valueOf(results.size()));
        } else {
            mCouponNumberTv.setText("0");
        }
    }

    private void selectUserinfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", KxSPreferencesUtil.getInstance().getUid());

        mPresenter.selectUserinfo(params);
    }

    private void selectCoupon() {
        Map<String, Object> params = new HashMap<>();
        // Asks for page 1 with size 1000, so the count shown tops out at 1000. Status 1 and type 0
        // are passed as fixed filters.
        params.put("status", 1);
        params.put("type", 0);
        params.put("page", 1);
        params.put("size", 1000);

        mPresenter.selectCoupon(params);
    }

    /**
     * Sticky delivery means a post made before registration still triggers a load when initData
     * registers. This code never removes the sticky event, so each later registration receives it
     * again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(String key) {
        // Every String posted on the bus arrives here. Any key other than "event_refresh_userinfo"
        // is ignored.
        switch (key) {
            case "event_refresh_userinfo": {
                showDialog();
                selectUserinfo();
                selectCoupon();
                break;
            }
            default:
                break;
        }
    }
}
