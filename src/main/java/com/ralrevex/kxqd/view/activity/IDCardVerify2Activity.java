/*
 * Second step of identity verification: the user picks front, back and hand-held ID photos, each
 * is uploaded as soon as it is chosen, and the upload paths go on with the name and ID number from
 * step one to KxQualificationVerifyActivity. The three picker request codes and upload types 1 to
 * 3 pair up slot by slot, and onUploadFileSuccess routes each returned path to its slot field by
 * that type. A user record passed in prefills all three slots, so a returning user can go on
 * without re-uploading. The qualification screen's result decides between opening the result
 * screen and closing with a message.
 */
package com.ralrevex.kxqd.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.bean.KxUserinfo;
import com.ralrevex.kxqd.presenter.IKxIDCardVerify2Presenter;
import com.ralrevex.kxqd.presenter.impl.KxIDCardVerify2PresenterImpl;
import com.ralrevex.kxqd.view.base.BaseActivity;
import com.ralrevex.kxqd.view.iview.IKxIDCardVerify2View;
import com.ralrevex.kxqd.view.widget.navigation.NavigationBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IDCardVerify2Activity extends BaseActivity implements IKxIDCardVerify2View {

    /**
     * Picker request codes; 1 to 3 also match the upload type sent for the same slot in
     * onActivityResult.
     */
    private final static int REQUEST_CODE_PICK_IDCARD_FRONT = 1;
    private final static int REQUEST_CODE_PICK_IDCARD_BACK = 2;
    private final static int REQUEST_CODE_PICK_IDCARD_HANDS = 3;

    /**
     * Request code for the qualification screen, whose OK or cancel result ends this activity.
     */
    private final static int REQUEST_CODE_VERIFY_QUALIFICATION = 4;

    /**
     * Extra keys written by setBundle and read back by getIntentData.
     */
    private final static String EXTRA_REALNAME = "extra_realname";
    private final static String EXTRA_IDCARD_NUMBER = "extra_idcard_number";
    private final static String EXTRA_USERINFO = "extra_userinfo";

    @BindView(R.id.idcard_front)
    ImageView mIdcardFrontIv;
    @BindView(R.id.idcard_back)
    ImageView mIdcardBackIv;
    @BindView(R.id.idcard_hand)
    ImageView mIdcardHandIv;

    private IKxIDCardVerify2Presenter mPresenter;
    /**
     * Name and ID number from step one; both must be non-empty or the activity closes at once.
     */
    private String mRealname;
    private String mIdcardNumber;
    /**
     * Optional user record from step one; when present it prefills the three photo slots.
     */
    private KxUserinfo mUserinfo;

    /**
     * Upload paths per slot, set by a successful upload or from the user record; next_step
     * requires all three to be non-empty.
     */
    private String idcardFrontInterPath;
    private String idcardBackInterPath;
    private String idcardHandsInterPath;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.kx_activity_idcard_verify2);
    }

    @Override
    protected boolean getIntentData() {
        // Extras may be missing altogether, in which case all three fields stay null and the check
        // below fails.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mRealname = bundle.getString(EXTRA_REALNAME);
            mIdcardNumber = bundle.getString(EXTRA_IDCARD_NUMBER);
            mUserinfo = (KxUserinfo) bundle.getSerializable(EXTRA_USERINFO);
        }
        // An empty name or ID number shows an error, finishes, and returns false instead of
        // deferring to the base class.
        if (TextUtils.isEmpty(mRealname) || TextUtils.isEmpty(mIdcardNumber)) {
            showError("参数错误");
            finish();
            return false;
        }
        return super.getIntentData();
    }

    @Override
    protected void initData() {
        mPresenter = new KxIDCardVerify2PresenterImpl(this);
        // No record means the slots start empty and each photo must be picked and uploaded.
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

    @Override
    protected void initView() {

    }

    @OnClick({R.id.idcard_front, R.id.idcard_back, R.id.idcard_hand, R.id.next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            // The three picker cases differ only in request code: a single image from gallery or
            // camera, cropped to a 158:100 frame and compressed.
            case R.id.idcard_front:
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
                        .withAspectRatio(158, 100)    // 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .forResult(REQUEST_CODE_PICK_IDCARD_FRONT);
                break;
            // Same picker as the front slot, reporting under the back-side request code.
            case R.id.idcard_back:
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
                        .withAspectRatio(158, 100)    // 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .forResult(REQUEST_CODE_PICK_IDCARD_BACK);
                break;
            // Same picker again, reporting under the hand-held request code.
            case R.id.idcard_hand:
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
                        .withAspectRatio(158, 100)    // 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .forResult(REQUEST_CODE_PICK_IDCARD_HANDS);
                break;
            case R.id.next_step:
                // Checks run front, back, then hand-held, so the error shown names the first slot
                // still missing a path.
                if (TextUtils.isEmpty(idcardFrontInterPath)) {
                    showError(getResources().getString(R.string.upload_idcard_front_image));
                    return;
                }
                if (TextUtils.isEmpty(idcardBackInterPath)) {
                    showError(getResources().getString(R.string.upload_idcard_back_image));
                    return;
                }
                if (TextUtils.isEmpty(idcardHandsInterPath)) {
                    showError(getResources().getString(R.string.upload_idcard_hand_image));
                    return;
                }
                // Started for a result so onActivityResult can react under request code 4.
                startActivity(KxQualificationVerifyActivity.class,
                        KxQualificationVerifyActivity.setBundle(mRealname, mIdcardNumber,
                                idcardFrontInterPath, idcardBackInterPath, idcardHandsInterPath, mUserinfo),
                        REQUEST_CODE_VERIFY_QUALIFICATION);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Deletes the picker's cached image files before the base teardown runs.
        PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected item is used, the compressed file when one exists.
        if (requestCode == REQUEST_CODE_PICK_IDCARD_FRONT && resultCode == RESULT_OK && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                LocalMedia localMedia = selectList.get(0);
                String path = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath();
                Glide.with(this).load(path).into(mIdcardFrontIv);
                // Preview shows at once, but the path is stored only after the upload succeeds;
                // until then the earlier photo's path is dropped, so it is never sent instead.
                idcardFrontInterPath = null;
                // Type 1 makes onUploadFileSuccess store the result in idcardFrontInterPath.
                uploadImage(path, 1);
            }
        } else if (requestCode == REQUEST_CODE_PICK_IDCARD_BACK && resultCode == RESULT_OK && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                LocalMedia localMedia = selectList.get(0);
                String path = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath();
                Glide.with(this).load(path).into(mIdcardBackIv);
                // As with the front slot, the old back path is cleared so next_step blocks until
                // this upload reports success.
                idcardBackInterPath = null;
                uploadImage(path, 2);
            }
        } else if (requestCode == REQUEST_CODE_PICK_IDCARD_HANDS && resultCode == RESULT_OK && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                LocalMedia localMedia = selectList.get(0);
                String path = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath();
                Glide.with(this).load(path).into(mIdcardHandIv);
                // Cleared likewise; type 3 routes the upload result to the hand-held field.
                idcardHandsInterPath = null;
                uploadImage(path, 3);
            }
        } else if (requestCode == REQUEST_CODE_VERIFY_QUALIFICATION && resultCode == RESULT_OK) {
            // A successful qualification step moves on to the result screen and closes this step.
            startActivity(KxVerifyResultActivity.class);
            finish();
        } else if (requestCode == REQUEST_CODE_VERIFY_QUALIFICATION && resultCode == RESULT_CANCELED) {
            showError(getResources().getString(R.string.verify_canceled));
            finish();
        }
    }

    /**
     * Sends the local file path with its slot type; the type is also passed on its own so the
     * success callback can tell which slot finished.
     */
    public void uploadImage(String path, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("file", path);
        params.put("type", type);
        mPresenter.uploadImage(params, type);
    }

    @Override
    public void onUploadFileSuccess(String path, int type) {
        // A type outside 1 to 3 is ignored, and a later success for the same slot overwrites the
        // earlier path.
        switch (type) {
            case 1:
                idcardFrontInterPath = path;
                break;
            case 2:
                idcardBackInterPath = path;
                break;
            case 3:
                idcardHandsInterPath = path;
                break;
        }
    }

    //============================ 私有方法 ===============================

    private void fillPage() {
        // Each stored photo name is appended to the static asset base to load the preview, with an
        // example card image as placeholder until it arrives.
        Glide.with(this)
                .load("http://assets.example/static/" + mUserinfo.getCard_photo1())
                .apply(RequestOptions.placeholderOf(R.drawable.ttqd_icon_idcard_front_example))
                .into(mIdcardFrontIv);
        // The stored name seeds the slot's path, so next_step passes without a new upload, while
        // an empty stored name still blocks it.
        idcardFrontInterPath = mUserinfo.getCard_photo1();
        Glide.with(this)
                .load("http://assets.example/static/" + mUserinfo.getCard_photo2())
                .apply(RequestOptions.placeholderOf(R.drawable.ttqd_icon_idcard_back_example))
                .into(mIdcardBackIv);
        idcardBackInterPath = mUserinfo.getCard_photo2();
        Glide.with(this)
                .load("http://assets.example/static/" + mUserinfo.getCard_photo3())
                .apply(RequestOptions.placeholderOf(R.drawable.ttqd_icon_idcard_hand_example))
                .into(mIdcardHandIv);
        idcardHandsInterPath = mUserinfo.getCard_photo3();
    }

    /**
     * Builds the extras read by getIntentData; userinfo may be null, which makes initData skip
     * prefilling.
     */
    public static Bundle setBundle(String realname, String idcardNumber, KxUserinfo userinfo) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_REALNAME, realname);
        bundle.putString(EXTRA_IDCARD_NUMBER, idcardNumber);
        bundle.putSerializable(EXTRA_USERINFO, userinfo);
        return bundle;
    }
}
