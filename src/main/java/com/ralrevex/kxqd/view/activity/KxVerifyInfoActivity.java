/*
 * Shows the signed-in user's enterprise verification record and lets the user preview its
 * certificate photos or start verification again. initData creates the presenter with this
 * activity as its view, then asks it for the user's record using the uid kept in preferences. The
 * IKxVerifyInfoView callbacks below show and hide the loading dialog, toast errors, force sign-out
 * on an invalid token and receive the loaded record. A non-null record is kept in mUserinfo and
 * drawn by fillPage. The click handler reads the same mUserinfo, so photo taps do nothing until a
 * record has arrived.
 */
package com.ralrevex.kxqd.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrevex.base.utils.ToastUtil;
import com.ralrevex.imagepreview.ImagePreviewAndEditActivity;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.bean.KxUserinfo;
import com.ralrevex.kxqd.presenter.IKxVerifyInfoPresenter;
import com.ralrevex.kxqd.presenter.impl.KxVerifyInfoPresenterImpl;
import com.ralrevex.kxqd.utils.KxSPreferencesUtil;
import com.ralrevex.kxqd.view.base.BaseActivity;
import com.ralrevex.kxqd.view.dialog.LoadingDialog;
import com.ralrevex.kxqd.view.dialog.LogoutDialog;
import com.ralrevex.kxqd.view.iview.IKxVerifyInfoView;
import com.ralrevex.kxqd.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 企业认证信息页面
 */
public class KxVerifyInfoActivity extends BaseActivity implements IKxVerifyInfoView {
    @BindView(R.id.user_avatar)
    ImageView mUserAvatarIv;
    @BindView(R.id.realname)
    TextView mRealnameTv;
    @BindView(R.id.verify_status_icon)
    ImageView mVerifyStatusIconIv;
    @BindView(R.id.verify_status_text)
    TextView mVerifyStatusTextTv;
    @BindView(R.id.city_name)
    TextView mCityNameTv;
    @BindView(R.id.company_name)
    TextView mCompanyNameTv;
    @BindView(R.id.company_address)
    TextView mCompanyAddressTv;
    /**
     * Shows card_photo4; tapping it previews that same photo.
     */
    @BindView(R.id.work_card)
    ImageView mWordCardIv;
    @BindView(R.id.license)
    ImageView mLicenseIv;
    @BindView(R.id.labor_contract)
    ImageView mLaborContractIv;
    @BindView(R.id.logo_photo)
    ImageView mLogoPhotoIv;
    /**
     * Visible for every status except 2 (under review); tapping it restarts verification.
     */
    @BindView(R.id.reVerifyAgain)
    View reVerifyAgainV;

    /**
     * Its text is set per status in fillPage; status 2 leaves whatever text it already had.
     */
    @BindView(R.id.go_verify)
    TextView mGoVerifyTv;

    /**
     * Null until onGetUserinfoSuccess gets a non-null record, and set back to null if a later call
     * passes null.
     */
    private  KxUserinfo mUserinfo;

    private IKxVerifyInfoPresenter mPresenter;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.kx_activity_verify_info);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The presenter gets this activity as its view, so it must exist before selectUserinfo
        // runs on the next line.
        mPresenter = new KxVerifyInfoPresenterImpl(this);
        selectUserinfo();
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this)
                .setTitle(R.string.verify_info)
                .builder();
    }

    /**
     * One handler for all five clickable views; the binding class attaches a debounced listener to
     * each of them.
     */
    @OnClick({R.id.labor_contract, R.id.work_card, R.id.license, R.id.logo_photo, R.id.reVerifyAgain})
    public void onClick(View view) {
        switch (view.getId()) {
            // Each photo case reads its own field: labor contract uses card_photo6, license
            // card_photo5, logo card_photo7 and work card card_photo4. A null record or an empty
            // path skips the preview.
            case R.id.labor_contract:
                //获取劳动合同认证
                if(mUserinfo != null && !TextUtils.isEmpty(mUserinfo.getCard_photo6())){
                    ArrayList<String> images = new ArrayList<>();
                    // The stored value is only a path, so the static-file base URL is put in front
                    // of it, the same prefix fillPage uses.
                    images.add("http://static.example/static/" + mUserinfo.getCard_photo6());
                    // One-image list with start index 0, so the preview opens on its only image.
                    Bundle bundle = ImagePreviewAndEditActivity.setBundle(2, images, 0);
                    startActivity(ImagePreviewAndEditActivity.class, bundle);
                }
                break;
            case R.id.license:
                //电子营业执照认证
                if(mUserinfo != null && !TextUtils.isEmpty(mUserinfo.getCard_photo5())) {
                    ArrayList<String> images = new ArrayList<>();
                    images.add("http://static.example/static/" + mUserinfo.getCard_photo5());
                    Bundle bundle = ImagePreviewAndEditActivity.setBundle(2, images, 0);
                    startActivity(ImagePreviewAndEditActivity.class, bundle);
                }
                break;
            case R.id.logo_photo:
                //公司LOGO认证
                if(mUserinfo != null && !TextUtils.isEmpty(mUserinfo.getCard_photo7())) {
                    ArrayList<String> images = new ArrayList<>();
                    images.add("http://static.example/static/" + mUserinfo.getCard_photo7());
                    Bundle bundle = ImagePreviewAndEditActivity.setBundle(2, images, 0);
                    startActivity(ImagePreviewAndEditActivity.class, bundle);
                }
                break;
            case R.id.work_card:
                //获取工卡认证
                if(mUserinfo != null && !TextUtils.isEmpty(mUserinfo.getCard_photo4())){
                    ArrayList<String> images = new ArrayList<>();
                    images.add("http://static.example/static/" + mUserinfo.getCard_photo4());
                    Bundle bundle = ImagePreviewAndEditActivity.setBundle(2, images, 0);
                    startActivity(ImagePreviewAndEditActivity.class, bundle);
                }
                break;
            case R.id.reVerifyAgain:
                // Finishing here means Back from the verification flow does not come back to this
                // page and its old data.
                startActivity(IDCardVerify1Activity.class);
                finish();
                break;

                default:
                    break;
        }
    }

    @Override
    public void showDialog() {
        // Loading dialog and its dismiss are both static calls, so showDialog and hiddenDialog
        // must be paired.
        LoadingDialog.build(KxVerifyInfoActivity.this);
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
        LogoutDialog.buildForceSignOutDialog(KxVerifyInfoActivity.this);
    }

    @Override
    public void onGetUserinfoSuccess(KxUserinfo userInfo) {
        // Stored before the null check, so a null result also drops any record loaded earlier and
        // makes later photo taps do nothing.
        this.mUserinfo = userInfo;
        if(mUserinfo == null){
            return;
        }
        fillPage();
    }

    /**
     * 获取用户信息
     */
    private void selectUserinfo() {
        // The request carries a single key, user_id, read from the preferences singleton.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", KxSPreferencesUtil.getInstance().getUid());
        mPresenter.selectUserinfo(map);
    }

    /**
     * 填充页面信息
     */
    private void fillPage() {
        // The avatar path also gets the static base URL; the default avatar shows while loading or
        // if the load fails.
        Glide.with(this)
                .load("http://static.example/static/" + mUserinfo.getAvatar())
                .apply(RequestOptions.placeholderOf(R.drawable.ttqd_icon_default_avatar))
                .into(mUserAvatarIv);

        // Name falls back in order: full name, then the record's mobile, then the telephone kept
        // in preferences. For example, an empty full name with a non-empty mobile shows the
        // mobile.
        if (!TextUtils.isEmpty(mUserinfo.getFullname())) {
            mRealnameTv.setText(mUserinfo.getFullname());
        } else if (!TextUtils.isEmpty(mUserinfo.getMobile())) {
            mRealnameTv.setText(mUserinfo.getMobile());
        } else {
            mRealnameTv.setText(KxSPreferencesUtil.getInstance().getTelephone());
        }

        // Status 1 means verified, 2 under review and 3 failed. Any other value, such as 0, takes
        // the default branch even though it is written first: the icon is hidden, the not-verified
        // text is shown and the re-verify view is labelled for a first attempt.
        switch (mUserinfo.getAdvanced_kyc_status()) {
            default:
                mVerifyStatusIconIv.setVisibility(View.GONE);
                mVerifyStatusTextTv.setText(R.string.not_verify);
                mVerifyStatusIconIv.setImageResource(R.drawable.ic_verify_info_success);
                reVerifyAgainV.setVisibility(View.VISIBLE);
                mGoVerifyTv.setText("去认证");
                break;
            case 1:
                mVerifyStatusIconIv.setVisibility(View.VISIBLE);
                mVerifyStatusTextTv.setText("已认证成功");
                mVerifyStatusIconIv.setImageResource(R.drawable.ic_verify_info_success);
                reVerifyAgainV.setVisibility(View.VISIBLE);
                mGoVerifyTv.setText("重新认证");
                break;
            case 2:
                mVerifyStatusIconIv.setVisibility(View.VISIBLE);
                mVerifyStatusTextTv.setText("认证审核中");
                mVerifyStatusIconIv.setImageResource(R.drawable.ic_verify_info_to_examine);
                // Under review the re-verify view is hidden, so a pending request cannot be
                // restarted from this page.
                reVerifyAgainV.setVisibility(View.GONE);
                break;
            case 3:
                mVerifyStatusIconIv.setVisibility(View.VISIBLE);
                mVerifyStatusTextTv.setText(R.string.verify_failed);
                mVerifyStatusIconIv.setImageResource(R.drawable.ic_verify_info_failed);
                reVerifyAgainV.setVisibility(View.VISIBLE);
                mGoVerifyTv.setText("重新认证");
                break;
        }

        // Null KYC fields show as empty text because TextView treats null as an empty string.
        mCityNameTv.setText(mUserinfo.getKyc_city());
        mCompanyNameTv.setText(mUserinfo.getKyc_organization());
        mCompanyAddressTv.setText(mUserinfo.getKyc_address());

        // Each certificate image uses the same placeholder and the same photo field that its click
        // case opens.
        Glide.with(this)
                .load("http://static.example/static/" + mUserinfo.getCard_photo4())
                .apply(RequestOptions.placeholderOf(R.drawable.ttqd_icon_verify_info_place))
                .into(mWordCardIv);

        Glide.with(this)
                .load("http://static.example/static/" + mUserinfo.getCard_photo5())
                .apply(RequestOptions.placeholderOf(R.drawable.ttqd_icon_verify_info_place))
                .into(mLicenseIv);

        Glide.with(this)
                .load("http://static.example/static/" + mUserinfo.getCard_photo6())
                .apply(RequestOptions.placeholderOf(R.drawable.ttqd_icon_verify_info_place))
                .into(mLaborContractIv);

        Glide.with(this)
                .load("http://static.example/static/" + mUserinfo.getCard_photo7())
                .apply(RequestOptions.placeholderOf(R.drawable.ttqd_icon_verify_info_place))
                .into(mLogoPhotoIv);
    }
}
