/*
 * Robolectric tests for the in-app web page screen: title, URL checks, link handling, back
 * navigation, deep links and the share menu. Pages are opened either from the settings screen or
 * through open(), which starts KxWebViewActivity.goIntent from a plain activity. The test then
 * builds the web screen from the recorded intent. The share, back and shows helpers act on the
 * window's views the way a user would.
 */
package com.ralrevex.kxqd.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.ralrevex.kxqd.KxTestSupport;
import com.ralrevex.kxqd.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class KxWebViewActivityTest {

    /**
     * The URL the settings screen's about-us row is expected to open.
     */
    private static final String PAGE = "http://h5.example/pages/about-us/about-us.html";

    @Before
    public void setUp() {
        KxTestSupport.resetBackend();
        KxTestSupport.signIn("13900000001", 1);
    }

    @Test
    public void settingsOpenAPageUnderItsTitleAndBackWalksItsHistoryFirst() {
        KxSettingsActivity settings = Robolectric.buildActivity(KxSettingsActivity.class).setup().get();
        settings.findViewById(R.id.about_us).performClick();
        // The web screen is built from the intent settings started, because Robolectric does not
        // launch it.
        KxWebViewActivity web = Robolectric.buildActivity(KxWebViewActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertTrue(shows(web, settings.getString(R.string.about_us)));
        ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.web_view));
        assertEquals(PAGE, page.getLastLoadedUrl());
        // Any other link loads in the same page.
        page.getWebViewClient().shouldOverrideUrlLoading(web.findViewById(R.id.web_view), "http://h5.example/next.html");
        // A loaded link replaces the page in the same WebView instead of opening another screen.
        assertEquals("http://h5.example/next.html", page.getLastLoadedUrl());
        // The host's WebView keeps no history of its own: it is given the two pages.
        page.pushEntryToHistory(PAGE);
        page.pushEntryToHistory("http://h5.example/next.html");
        // With history present, the first back press calls goBack once and keeps the screen open.
        // The second press finishes it.
        back(web);
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(web.isFinishing());
        back(web);
        assertTrue(web.isFinishing());
    }

    @Test
    public void aMissingTitleShowsTheUrlAndAMissingUrlClosesThePage() {
        // With a null title, the URL itself is shown in its place.
        assertTrue(shows(open(null, PAGE, false), PAGE));
        // An empty URL is rejected with a toast and the screen finishes.
        KxWebViewActivity web = open("关于我们", "", false);
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertTrue(web.isFinishing());
    }

    @Test
    public void deepLinksOpenTheMainScreenVerificationOrRecharge() {
        // Indexed by the deep link's type minus one: 1 opens main, 2 opens verification, 3 opens
        // recharge.
        Class<?>[] targets = {KxMainActivity.class, IDCardVerify1Activity.class, KxRechargeActivity.class};
        for (int type = 1; type <= 3; type++) {
            // A fresh settings screen stands below each page so the test can check whether it is
            // closed.
            KxSettingsActivity opener = Robolectric.buildActivity(KxSettingsActivity.class).setup().get();
            KxWebViewActivity web = open("活动", PAGE, false);
            WebView view = web.findViewById(R.id.web_view);
            // The custom-scheme link must be reported as handled, with true, instead of being
            // loaded.
            assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                    "kxqd://com.zhima.kxqd/open?type=" + type));
            assertEquals(targets[type - 1].getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
            assertTrue(web.isFinishing());
            // Only the main screen closes the screens below.
            assertEquals(type == 1, opener.isFinishing());
        }
    }

    @Test
    public void theShareMenuSendsToWechatAndShowsTheQqAnswer() {
        // The last argument, true, asks for the share menu.
        KxWebViewActivity web = open("新手福利", PAGE, true);
        for (int target : new int[]{R.id.qq_friend, R.id.qq_qzone}) {
            // Resetting before each target makes sure the error toast comes from that target.
            ShadowToast.reset();
            share(web, target);
            assertEquals("分享错误", ShadowToast.getTextOfLatestToast());
        }
        share(web, R.id.wechat_friend);
        share(web, R.id.wechat_circle);
        // WeChat is not installed in the host: the SDK refuses both requests.
        assertEquals(2, ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .filter(l -> l.type == Log.ERROR && l.msg.contains("sendReq failed")).count());
    }

    // ----------------------------------------------------------------------------------------

    private static KxWebViewActivity open(String title, String url, boolean share) {
        // A plain Activity is enough as the opener. goIntent starts the web screen from it, and
        // the test reads the recorded intent back.
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        KxWebViewActivity.goIntent(opener, title, url, share);
        Intent intent = shadowOf(opener).getNextStartedActivity();
        return Robolectric.buildActivity(KxWebViewActivity.class, intent).setup().get();
    }

    /** Taps the share menu and then the target in the share dialog, which closes it. */
    private static void share(Activity web, int target) {
        ArrayList<View> menu = new ArrayList<>();
        // The share menu item is found by its visible text, since no id is used.
        web.getWindow().getDecorView().findViewsWithText(menu, web.getString(R.string.share), View.FIND_VIEWS_WITH_TEXT);
        menu.get(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(target).performClick();
        // Runs the tasks posted to the main looper so the dialog's dismissal is applied before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private static void back(Activity activity) {
        // A full back press needs both the key-down and the key-up event.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static boolean shows(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Finds any view in the window whose text matches, such as the title bar.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
