/*
 * Carries the third verification step from picking photos to submitting. Each image tap opens a
 * single-image picker with its code 4 to 7. onActivityResult shows the picked file in that slot,
 * clears the slot's old server name and uploads the file. onUploadFileSuccess writes the returned
 * name into mQualificationPaths at index code minus 4. That array is the state that preloading,
 * uploading and submitting share: submitVerify sends whatever names it holds once the three text
 * fields are filled.
 */
package com.ralrevex.kxqd.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.bean.KxUserinfo;
import com.ralrevex.kxqd.presenter.IKxQualificationVerifyPresenter;
import com.ralrevex.kxqd.presenter.impl.KxQualificationVerifyPresenterImpl;
import com.ralrevex.kxqd.utils.KxSPreferencesUtil;
import com.ralrevex.kxqd.view.base.BaseActivity;
import com.ralrevex.kxqd.view.iview.IKxQualificationVerifyView;
import com.ralrevex.kxqd.view.widget.navigation.NavigationBar;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Third verification step: picks and uploads the qualification photos (card photos 4 to 7), takes
 * organisation, city and address, and submits them with the name, ID number and ID photos of the
 * earlier steps. Returns RESULT_OK to IDCardVerify2Activity once the submission succeeds.
 */
public class KxQualificationVerifyActivity extends BaseActivity
        implements IKxQualificationVerifyView {

    /**
     * The work card, licence, labour contract and logo codes 4 to 7 double as the upload type and
     * as the number of the card photo they fill, following the ID photos 1 to 3 of step two.
     */
    private final static int REQUEST_CODE_PICK_WORK_CARD = 4;
    private final static int REQUEST_CODE_PICK_LICENSE = 5;
    private final static int REQUEST_CODE_PICK_LABOR_CONTRACT = 6;
    private final static int REQUEST_CODE_PICK_LOGO = 7;

    /**
     * Bundle keys that setBundle writes and getIntentData reads; the two must use the same keys.
     */
    private final static String EXTRA_REALNAME = "extra_realname";
    private final static String EXTRA_IDCARD_NUMBER = "extra_idcard_number";
    private final static String EXTRA_IDCARD_FRONT = "extra_idcard_front";
    private final static String EXTRA_IDCARD_BACK = "extra_idcard_back";
    private final static String EXTRA_IDCARD_HANDS = "extra_idcard_hands";
    private final static String EXTRA_USERINFO = "extra_userinfo";

    @BindView(R.id.work_card)
    ImageView mWorkCardIv;
    @BindView(R.id.license)
    ImageView mLicenseIv;
    @BindView(R.id.labor_contract)
    ImageView mLaborContractIv;
    @BindView(R.id.logo_photo)
    ImageView mLogoPhotoIv;
    @BindView(R.id.company_name)
    EditText mCompanyNameEt;
    @BindView(R.id.city_name)
    EditText mCityNameEt;
    @BindView(R.id.company_address)
    EditText mCompanyAddressEt;

    private IKxQualificationVerifyPresenter mPresenter;
    private String mRealname;
    private String mIdcardNumber;
    /**
     * Server names of the three ID photos from step two, passed on unchanged as card_photo1 to
     * card_photo3.
     */
    private String mIdcardFrontPath;
    private String mIdcardBackPath;
    private String mIdcardHandsPath;
    /**
     * Earlier verification data; when present, fillPage preloads the text fields and the four
     * photo slots from it.
     */
    private KxUserinfo mUserinfo;

    /**
     * Server file names of card photos 4 to 7 (index 0 to 3), set once an upload succeeds.
     */
    private final String[] mQualificationPaths = new String[4];

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.kx_activity_qualification_verify);
    }

    @Override
    protected boolean getIntentData() {
        // Without extras, every step-two value stays null and goes into the submit map as null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mRealname = bundle.getString(EXTRA_REALNAME);
            mIdcardNumber = bundle.getString(EXTRA_IDCARD_NUMBER);
            mIdcardFrontPath = bundle.getString(EXTRA_IDCARD_FRONT);
            mIdcardBackPath = bundle.getString(EXTRA_IDCARD_BACK);
            mIdcardHandsPath = bundle.getString(EXTRA_IDCARD_HANDS);
            mUserinfo = (KxUserinfo) bundle.getSerializable(EXTRA_USERINFO);
        }
        // Returns super's result, so this class adds no check that the extras exist.
        return super.getIntentData();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Uploading and submitting both call the presenter, so they rely on initData having run
        // first.
        mPresenter = new KxQualificationVerifyPresenterImpl(this);
        // Earlier entries are preloaded, as step two does with the ID photos.
        if (mUserinfo != null) {
            fillPage();
        }
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this)
                .setTitle(R.string.loan_manager_verify)
                .builder();
    }

    @OnClick({R.id.work_card, R.id.license, R.id.labor_contract, R.id.logo_photo, R.id.submit})
    public void onClick(View view) {
        // One handler for all five taps; each image slot passes its own code, which then selects
        // the view, the upload type and the array slot.
        switch (view.getId()) {
            case R.id.work_card:
                pickImage(REQUEST_CODE_PICK_WORK_CARD);
                break;
            case R.id.license:
                pickImage(REQUEST_CODE_PICK_LICENSE);
                break;
            case R.id.labor_contract:
                pickImage(REQUEST_CODE_PICK_LABOR_CONTRACT);
                break;
            case R.id.logo_photo:
                pickImage(REQUEST_CODE_PICK_LOGO);
                break;
            case R.id.submit:
                // Empty fields show the field's own hint as the error message, as in step one.
                if (TextUtils.isEmpty(mCompanyNameEt.getText())) {
                    showError(mCompanyNameEt.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(mCityNameEt.getText())) {
                    showError(mCityNameEt.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(mCompanyAddressEt.getText())) {
                    showError(mCompanyAddressEt.getHint().toString());
                    return;
                }
                // Only the three text fields are required; photos are optional, and submitVerify
                // leaves out any that have no name.
                submitVerify();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns no RESULT_OK or no data, so the slot's old image and server
        // name are kept.
        if (requestCode >= REQUEST_CODE_PICK_WORK_CARD && requestCode <= REQUEST_CODE_PICK_LOGO
                && resultCode == RESULT_OK && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                LocalMedia localMedia = selectList.get(0);
                // Compression is turned on in pickImage, so the compressed file is preferred
                // whenever the picker made one.
                String path = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath();
                Glide.with(this).load(path).into(slotView(requestCode));
                // The old name is cleared before uploading. If this upload fails, the slot stays
                // empty and submit leaves the photo out rather than sending the replaced one; for
                // example, code 6 clears index 2.
                mQualificationPaths[requestCode - REQUEST_CODE_PICK_WORK_CARD] = null;
                uploadImage(path, requestCode);
            }
        }
    }

    /**
     * The type goes both into the map and to the presenter as its own argument;
     * onUploadFileSuccess uses the same number to choose the slot.
     */
    public void uploadImage(String path, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("file", path);
        params.put("type", type);
        mPresenter.uploadImage(params, type);
    }

    /**
     * Stores the server path for card photo 4 to 7; other types are ignored.
     */
    @Override
    public void onUploadFileSuccess(String path, int type) {
        if (type >= REQUEST_CODE_PICK_WORK_CARD && type <= REQUEST_CODE_PICK_LOGO) {
            // For example, type 5 is stored at index 1 (5 minus 4) and later sent as card_photo5.
            mQualificationPaths[type - REQUEST_CODE_PICK_WORK_CARD] = path;
        }
    }

    /**
     * The server now holds the verification under review (2): the status is stored and broadcast
     * (the mine tab, which would store it on reloading, may not exist yet), the user info is
     * reloaded and step two is told to open the result page.
     */
    @Override
    public void onSubmitVerifySuccess() {
        KxSPreferencesUtil.getInstance().setVerifyStatus(2);
        EventBus.getDefault().post("event_refresh_realname");
        EventBus.getDefault().post("event_refresh_userinfo");
        // Only success sets RESULT_OK; leaving by back gives the caller the default
        // RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }

    //============================ 私有方法 ===============================

    private void pickImage(int requestCode) {
        // Opens the gallery, with the camera allowed, for one image cropped to a 158:100 frame and
        // compressed; the request code returns in onActivityResult and tells which slot the image
        // fills.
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
                .withAspectRatio(158, 100)
                .forResult(requestCode);
    }

    /**
     * Any value other than 4, 5 or 6 falls to the logo view, not only 7, so callers pass only
     * codes that are already checked.
     */
    private ImageView slotView(int type) {
        switch (type) {
            case REQUEST_CODE_PICK_WORK_CARD:
                return mWorkCardIv;
            case REQUEST_CODE_PICK_LICENSE:
                return mLicenseIv;
            case REQUEST_CODE_PICK_LABOR_CONTRACT:
                return mLaborContractIv;
            default:
                return mLogoPhotoIv;
        }
    }

    /**
     * Sends the fields under the names of the user info members KxVerifyInfoActivity shows; card
     * photos 1 to 3 are the ID photos, 4 to 7 the qualification photos (absent ones are left out).
     */
    private void submitVerify() {
        Map<String, String> params = new HashMap<>();
        params.put("fullname", mRealname);
        params.put("card_num", mIdcardNumber);
        params.put("card_photo1", mIdcardFrontPath);
        params.put("card_photo2", mIdcardBackPath);
        params.put("card_photo3", mIdcardHandsPath);
        // For example, index 0 becomes card_photo4 and index 3 becomes card_photo7; slots that are
        // empty or null are skipped.
        for (int i = 0; i < mQualificationPaths.length; i++) {
            if (!TextUtils.isEmpty(mQualificationPaths[i])) {
                params.put("card_photo" + (i + REQUEST_CODE_PICK_WORK_CARD), mQualificationPaths[i]);
            }
        }
        // The texts are read after the checks in onClick, so none of them is empty.
        params.put("kyc_organization", mCompanyNameEt.getText().toString());
        params.put("kyc_city", mCityNameEt.getText().toString());
        params.put("kyc_address", mCompanyAddressEt.getText().toString());
        mPresenter.submitVerify(params);
    }

    private void fillPage() {
        mCompanyNameEt.setText(mUserinfo.getKyc_organization());
        mCityNameEt.setText(mUserinfo.getKyc_city());
        mCompanyAddressEt.setText(mUserinfo.getKyc_address());
        // Stored names are copied into the slots even when empty, so an earlier photo is submitted
        // again unless the user picks a new one.
        String[] photos = {mUserinfo.getCard_photo4(), mUserinfo.getCard_photo5(),
                mUserinfo.getCard_photo6(), mUserinfo.getCard_photo7()};
        for (int i = 0; i < photos.length; i++) {
            mQualificationPaths[i] = photos[i];
            if (!TextUtils.isEmpty(photos[i])) {
                // The stored value is a bare file name; the host prefix is added only for display,
                // and the array keeps the bare name for submitting.
                Glide.with(this)
                        .load("http://static.example/static/" + photos[i])
                        .into(slotView(i + REQUEST_CODE_PICK_WORK_CARD));
            }
        }
    }

    /**
     * Builds the extras that getIntentData reads: the step-two values and, optionally, earlier
     * user info for prefilling.
     */
    public static Bundle setBundle(String realname, String idcardNumber, String idcardFront,
                                   String idcardBack, String idcardHands, KxUserinfo userinfo) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_REALNAME, realname);
        bundle.putString(EXTRA_IDCARD_NUMBER, idcardNumber);
        bundle.putString(EXTRA_IDCARD_FRONT, idcardFront);
        bundle.putString(EXTRA_IDCARD_BACK, idcardBack);
        bundle.putString(EXTRA_IDCARD_HANDS, idcardHands);
        bundle.putSerializable(EXTRA_USERINFO, userinfo);
        return bundle;
    }
}
