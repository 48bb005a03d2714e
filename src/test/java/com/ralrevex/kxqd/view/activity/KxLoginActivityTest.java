/*
 * Robolectric tests of the SMS sign-in screen and the routes around it. They cover the code
 * countdown, the checks made before any request, refusal of a wrong code or a locked number, the
 * agreement links, the deep link that sends the main screen on, and forced sign-out when a token
 * is refused. Each test resets the test backend and builds a fresh login screen. The helpers type
 * into its fields and read the intents it started, and the code is taken from the backend rather
 * than from a message.
 */
package com.ralrevex.kxqd.view.activity;

import static com.ralrevex.kxqd.KxTestSupport.await;
import static com.ralrevex.kxqd.KxTestSupport.click;
import static com.ralrevex.kxqd.KxTestSupport.logLine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrevex.kxqd.KxTestSupport;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.constant.KxConstant;
import com.ralrevex.kxqd.utils.KxSPreferencesUtil;
import com.ralrevex.kxqd.utils.KxUserUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Start by deep link, sign-in by SMS code and forced sign-out. */
@RunWith(RobolectricTestRunner.class)
public class KxLoginActivityTest {

    /**
     * Fresh for each test; the type and submit helpers act on it.
     */
    private KxLoginActivity login;

    @Before
    public void setUp() {
        KxTestSupport.resetBackend();
        login = Robolectric.buildActivity(KxLoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // KxConstant.uriType is static, so clearing it keeps a value set in one test from reaching
        // the next.
        KxConstant.uriType = null;
    }

    @Test
    public void smsCodeLoginOpensMainWithTheUserStored() {
        String code = requestCode("13900000001");
        TextView getCode = login.findViewById(R.id.get_code);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertFalse(getCode.isEnabled());
        // The countdown runs on the main looper's clock, so advancing it two seconds must move the
        // label to 57.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("57秒后重发", getCode.getText().toString());

        submit(code);
        // peek leaves the intent queued so next() can still read and remove it.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(KxMainActivity.class.getName(), next(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        KxSPreferencesUtil prefs = KxSPreferencesUtil.getInstance();
        // The stored token begins with kx. followed by the stored uid.
        assertTrue(prefs.getToken().startsWith("kx." + prefs.getUid() + "."));
        assertEquals("13900000001", prefs.getTelephone());
        assertFalse(prefs.getInviteCode().isEmpty());
        assertEquals(1, prefs.getVerifyStatus());
        assertEquals("深圳市", prefs.getVerifyCity());
    }

    @Test
    public void numberCodeAndAgreementAreCheckedBeforeAsking() {
        click(login, R.id.get_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits fail the format check; submitting runs the same number check before it looks
        // at the code.
        type(R.id.telephone, "1390000000");
        click(login, R.id.get_code);
        assertEquals("请检查手机号格式是否正确", ShadowToast.getTextOfLatestToast());
        submit("123456");
        assertEquals("请检查手机号格式是否正确", ShadowToast.getTextOfLatestToast());
        type(R.id.telephone, "13900000001");
        submit("");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // A five-digit code is refused before any request is sent.
        submit("12345");
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        // The click leaves the agreement unticked, so a well-formed number and code still stop at
        // the agreement toast.
        click(login, R.id.agreement_checkbox);
        submit("123456");
        assertEquals("阅读并同意《用户隐私协议》", ShadowToast.getTextOfLatestToast());
        // None of the refusals above reached the SMS endpoint.
        assertNull(logLine("vcode/sms"));
    }

    @Test
    public void wrongCodeAndLockedAccountAreRefused() {
        String code = requestCode("13900000002");
        // Picks a six-digit code that is sure to differ from the real one.
        submit(code.equals("000000") ? "111111" : "000000");
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        submit(code);
        // The second number is locked, so even the right code is refused and no screen starts.
        await(() -> "您的账号已锁定".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // With the sign-in refused, the welcome screen still routes to login after its two-second
        // wait.
        Activity welcome = Robolectric.buildActivity(KxWelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(KxLoginActivity.class.getName(), next(welcome).getComponent().getClassName());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        int[] links = {R.id.agreement_1, R.id.agreement_2, R.id.agreement_3};
        String[] pages = {"privacy-agreement", "user-service-agreement", "convention-on-credit-managers"};
        // Links and page names pair by index.
        for (int i = 0; i < links.length; i++) {
            click(login, links[i]);
            Intent web = next(login);
            assertEquals(KxWebViewActivity.class.getName(), web.getComponent().getClassName());
            assertTrue(web.getStringExtra("extra_url").endsWith("/" + pages[i] + ".html"));
        }
    }

    @Test
    public void deepLinkTypeLeadsMainOnToVerificationOrRecharge() {
        KxTestSupport.signIn("13900000001", 1);
        assertEquals(IDCardVerify1Activity.class.getName(), afterDeepLink("2"));
        assertEquals(KxRechargeActivity.class.getName(), afterDeepLink("3"));
    }

    @Test
    public void refusedTokenForcesSignOutToLogin() {
        KxTestSupport.signIn("13900000001", 1);
        // The backend refuses this token, and the messages screen's first request meets it.
        KxSPreferencesUtil.getInstance().setToken("kx.0.expired");
        KxMessageActivity messages = Robolectric.buildActivity(KxMessageActivity.class).setup().get();
        await(() -> dialogConfirm("重新登录") != null);
        // The session is already cleared while the dialog waits for its button.
        assertFalse(KxUserUtil.isLogin());
        dialogConfirm("重新登录").performClick();
        assertEquals(KxLoginActivity.class.getName(), next(messages).getComponent().getClassName());
        assertTrue(messages.isFinishing());
    }

    /** The latest dialog's confirm button if it reads so (LogoutDialog's says "重新登录"), else null. */
    static View dialogConfirm(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null both when no dialog exists and when the dialog has no confirm view.
        TextView confirm = dialog == null ? null : dialog.findViewById(R.id.confirm);
        return confirm != null && confirm.getText().toString().equals(text) ? confirm : null;
    }

    /** Opens the app through the deep link and returns the screen the main screen goes on to. */
    private String afterDeepLink(String type) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kxqd://com.zhima.kxqd/open?type=" + type));
        // The link is the welcome screen's start intent, as when the app is opened from outside.
        Activity welcome = Robolectric.buildActivity(KxWelcomeActivity.class, link).setup().get();
        // The welcome screen waits two seconds of looper time before it starts the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Main is built from the intent the welcome screen started, and the screen main then
        // starts is the answer.
        Activity main = Robolectric.buildActivity(KxMainActivity.class, next(welcome)).setup().get();
        return next(main).getComponent().getClassName();
    }

    private String requestCode(String mobile) {
        type(R.id.telephone, mobile);
        click(login, R.id.get_code);
        // The code is read from the test backend for that number, not from any message.
        String code = KxTestSupport.smsCode(mobile);
        // Any toast shows that the request has been answered.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return code;
    }

    private void submit(String code) {
        type(R.id.auth_code, code);
        click(login, R.id.login);
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    static Intent next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next started
        // one, or null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }
}
