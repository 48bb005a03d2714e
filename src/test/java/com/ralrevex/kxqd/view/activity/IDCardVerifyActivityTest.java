/*
 * Robolectric tests of the identity-verification screens against a backend reset before each test,
 * with a user signed in at verify status 0. The long test walks the whole path: the main screen's
 * advert dialog, step 1's name and ID number, step 2's three photo slots, the qualification screen
 * started for a result, and the result screen. It then checks the backend log, the stored status,
 * the main screen's refresh, the info screen and the image preview. The other tests check each
 * refusal toast in field order and each status text. Helpers wait for OkHttp's dispatcher to
 * drain, hand back picker results, write PNG files and read the first pixel Glide shows.
 */
package com.ralrevex.kxqd.view.activity;

import static com.ralrevex.kxqd.KxTestSupport.await;
import static com.ralrevex.kxqd.KxTestSupport.logLine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.ralrevex.imagepreview.ImagePreviewAndEditActivity;
import com.ralrevex.kxqd.KxTestSupport;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.bean.KxUserinfo;
import com.ralrevex.kxqd.utils.KxSPreferencesUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import okhttp3.Dispatcher;

@RunWith(RobolectricTestRunner.class)
public class IDCardVerifyActivityTest {

    /**
     * Holds the photo files that photo writes; JUnit deletes them after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        KxTestSupport.resetBackend();
        // Status 0 makes the main screen offer the verification advert that the first test taps.
        KxTestSupport.signIn("13900000003", 0);
    }

    /**
     * Native graphics decode real pixels, so firstPixel can read the blue of the uploaded photo.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void verificationFromTheMainAdvertEndsUnderReviewAndRefreshesTheMainScreen() throws Exception {
        KxMainActivity main = Robolectric.buildActivity(KxMainActivity.class).setup().get();
        // The main screen's requests must finish before its dialogs are searched for the advert
        // image.
        settle();
        // The main advert for an unverified user leads to the verification.
        ShadowDialog.getShownDialogs().stream().<View>map(d -> d.findViewById(R.id.image))
                .filter(Objects::nonNull).findFirst().get().performClick();
        // next asserts that the tap started step 2's predecessor class and builds that screen from
        // the started intent.
        IDCardVerify1Activity step1 = next(main, IDCardVerify1Activity.class);
        settle();
        type(step1, R.id.realname, "王经理");
        type(step1, R.id.idcard_number, "44030019900101001X");
        step1.findViewById(R.id.next_step).performClick();
        IDCardVerify2Activity step2 = next(step1, IDCardVerify2Activity.class);
        ImageView front = step2.findViewById(R.id.idcard_front);
        // The slot's drawable before any pick, kept so the wait below can tell when the uploaded
        // photo replaces it.
        Drawable example = front.getDrawable();
        for (int id : new int[]{R.id.idcard_front, R.id.idcard_back, R.id.idcard_hand}) {
            pick(step2, id, photo(4));
        }
        // Waits until the front slot shows something other than its starting image.
        await(() -> front.getDrawable() != null && front.getDrawable() != example);
        // The qualification screen is started for a result, so it is built from the captured
        // intent and its result is handed back by hand below.
        ShadowActivity.IntentForResult toQual = clickForResult(step2, R.id.next_step);
        KxQualificationVerifyActivity qual = Robolectric.buildActivity(KxQualificationVerifyActivity.class,
                toQual.intent).setup().get();
        pick(qual, R.id.work_card, photo(4));
        type(qual, R.id.company_name, "深圳某金融公司");
        type(qual, R.id.city_name, "深圳市");
        type(qual, R.id.company_address, "深圳市南山区1号");
        qual.findViewById(R.id.submit).performClick();
        // Submit finishes the screen once the backend has answered.
        await(qual::isFinishing);
        // Delivers the qualification screen's result code to step 2 as the system would; step 2
        // must then start the result screen.
        shadowOf(step2).receiveResult(toQual.intent, shadowOf(qual).getResultCode(), null);
        next(step2, KxVerifyResultActivity.class);

        String uid = String.valueOf(KxSPreferencesUtil.getInstance().getUid());
        assertEquals("customer/auth/add user " + uid + " under review", logLine("customer/auth/add"));
        // 2 is the status whose text the last test expects to be 认证审核中.
        assertEquals(2, KxSPreferencesUtil.getInstance().getVerifyStatus());
        // The main screen, still alive, must have refreshed: the tip is hidden and the bottom
        // button shows the make-money icon.
        assertEquals(View.GONE, main.findViewById(R.id.verify_status_tip).getVisibility());
        assertEquals(R.drawable.kxqd_ic_main_make_money,
                shadowOf(((ImageView) main.findViewById(R.id.bottom_button)).getDrawable()).getCreatedFromResId());

        KxVerifyInfoActivity info = Robolectric.buildActivity(KxVerifyInfoActivity.class).setup().get();
        settle();
        assertEquals("王经理", text(info, R.id.realname));
        assertEquals("认证审核中", text(info, R.id.verify_status_text));
        assertEquals("深圳某金融公司 深圳市 深圳市南山区1号", text(info, R.id.company_name) + " "
                + text(info, R.id.city_name) + " " + text(info, R.id.company_address));
        info.findViewById(R.id.work_card).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's debouncer take taps again
        Intent preview = shadowOf(info).getNextStartedActivity();
        assertEquals(ImagePreviewAndEditActivity.class.getName(), preview.getComponent().getClassName());
        // The preview's first image must sit under the user's folder on the file server.
        assertTrue(preview.getStringArrayListExtra("extra_images").get(0).contains("u" + uid + "/4_"));
        // The thumbnail and the preview show the photo as the file server serves it.
        assertEquals(Color.BLUE, firstPixel(info.findViewById(R.id.work_card)));
        // The last static-file request the backend logged is for the same user's folder, so the
        // thumbnail came from the server.
        assertTrue(logLine("static ").startsWith("static u" + uid + "/4_"));
        // The preview is built from the captured intent; its pager's first page must show the same
        // blue pixel.
        ViewGroup pager = Robolectric.buildActivity(ImagePreviewAndEditActivity.class, preview).setup().get()
                .findViewById(R.id.image_preview_pager);
        assertEquals(Color.BLUE, firstPixel((ImageView) pager.getChildAt(0)));
    }

    @Test
    public void emptyFieldsAreRefusedWithTheirHints() {
        IDCardVerify1Activity step1 = Robolectric.buildActivity(IDCardVerify1Activity.class).setup().get();
        settle();
        assertEquals("请输入真实姓名", toastAfterClick(step1, R.id.next_step));
        type(step1, R.id.realname, "王经理");
        assertEquals("请输入身份证号码", toastAfterClick(step1, R.id.next_step));
        KxQualificationVerifyActivity qual = Robolectric.buildActivity(KxQualificationVerifyActivity.class).setup().get();
        assertEquals("请输入机构名称", toastAfterClick(qual, R.id.submit));
        type(qual, R.id.company_name, "某公司");
        assertEquals("请输入所在城市", toastAfterClick(qual, R.id.submit));
        type(qual, R.id.city_name, "深圳市");
        assertEquals("请输入机构地址", toastAfterClick(qual, R.id.submit));
    }

    @Test
    public void stepTwoSaysWhichPhotoIsMissingAndShowsARefusedUpload() throws Exception {
        // Starts step 2 directly from a bundle built by setBundle, skipping step 1.
        Intent intent = new Intent().putExtras(IDCardVerify2Activity.setBundle("王经理", "44030019900101001X", null));
        IDCardVerify2Activity step2 = Robolectric.buildActivity(IDCardVerify2Activity.class, intent).setup().get();
        assertEquals("请上传身份证正面照片", toastAfterClick(step2, R.id.next_step));
        // photo(0) is an empty file, so the upload is refused and the slot stays unfilled.
        pick(step2, R.id.idcard_front, photo(0));
        assertEquals("文件为空", ShadowToast.getTextOfLatestToast());
        assertEquals("请上传身份证正面照片", toastAfterClick(step2, R.id.next_step));
        pick(step2, R.id.idcard_front, photo(4));
        assertEquals("请上传身份证反面照片", toastAfterClick(step2, R.id.next_step));
        pick(step2, R.id.idcard_back, photo(4));
        assertEquals("请上传手持身份证照片", toastAfterClick(step2, R.id.next_step));
        pick(step2, R.id.idcard_back, photo(0)); // a new pick whose upload is refused drops the earlier one
        assertEquals("请上传身份证反面照片", toastAfterClick(step2, R.id.next_step));
    }

    @Test
    public void verifyInfoShowsEachStatusText() {
        // This user starts unverified, so the screen offers to verify.
        KxVerifyInfoActivity info = Robolectric.buildActivity(KxVerifyInfoActivity.class).setup().get();
        settle();
        assertEquals("未认证 去认证", text(info, R.id.verify_status_text) + " " + text(info, R.id.go_verify));
        String[] texts = {"已认证成功", "认证审核中", "认证失败"};
        for (int status = 1; status <= 3; status++) {
            // Feeds status 1 to 3 straight into the screen; texts[status - 1] holds the expected
            // text, and reVerifyAgain is hidden only for 2.
            info.onGetUserinfoSuccess(new Gson().fromJson("{\"advanced_kyc_status\":" + status + "}", KxUserinfo.class));
            assertEquals(texts[status - 1], text(info, R.id.verify_status_text));
            assertEquals(status == 2 ? View.GONE : View.VISIBLE, info.findViewById(R.id.reVerifyAgain).getVisibility());
        }
    }

    // ----------------------------------------------------------------------------------------

    private static void settle() {
        // OkGo's shared client; settle waits until no call is running or queued, then runs the
        // looper once more for callbacks posted after the last check.
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        await(() -> dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the slot and hands the picker's answer (one photo) back as PictureSelector does. */
    private static void pick(Activity activity, int slot, File file) throws InterruptedException {
        Thread.sleep(800); // the picker ignores a second tap within 800 ms
        ShadowActivity.IntentForResult request = clickForResult(activity, slot);
        // The tap's intent must resolve to a declared activity, so the picker is registered in the
        // manifest.
        assertNotNull(activity.getPackageManager().resolveActivity(request.intent, 0));
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // Builds the result intent the way PictureSelector returns it, with one chosen photo.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // Waits for the upload that the returned photo starts.
        settle();
    }

    /** Waits for Glide to put a bitmap into the view and answers its first pixel. */
    private static int firstPixel(ImageView view) {
        // Placeholders of other drawable types keep the wait going, up to await's ten-second
        // limit.
        await(() -> view.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    private static ShadowActivity.IntentForResult clickForResult(Activity activity, int id) {
        // Clearing before and after makes the returned request this click's own and leaves none
        // for later checks.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(id).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).clearNextStartedActivities();
        return request;
    }

    private static String toastAfterClick(Activity activity, int id) {
        // Reset first, so a click that shows no toast yields null rather than an older toast.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        // Runs the posted work that shows the toast.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private File photo(int size) throws Exception {
        File file = tmp.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Size 0 leaves the file empty; a size of 4 writes a 4 x 4 blue PNG, which firstPixel
            // later expects to read as Color.BLUE.
            if (size > 0) {
                Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.BLUE);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return file;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Asserts that a start happened and that it targets this class, then builds the screen
        // through create, start and resume.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
