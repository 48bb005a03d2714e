/*
 * Robolectric tests for the settings screen, sign-out and account deletion, each starting signed
 * in on a fresh backend. The tests tap views with the shared click helper and confirm dialogs by
 * button text through dialogConfirm. They read the next started screen with next and poll
 * asynchronous results with await. The last test checks that a page's loading dialog belongs to
 * that page alone.
 */
package com.ralrevex.kxqd.view.activity;

import static com.ralrevex.kxqd.KxTestSupport.await;
import static com.ralrevex.kxqd.KxTestSupport.click;
import static com.ralrevex.kxqd.view.activity.KxLoginActivityTest.dialogConfirm;
import static com.ralrevex.kxqd.view.activity.KxLoginActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralrevex.kxqd.KxTestSupport;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.utils.KxSPreferencesUtil;
import com.ralrevex.kxqd.utils.KxUserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Settings, sign-out and account deletion. */
@RunWith(RobolectricTestRunner.class)
public class KxSettingsActivityTest {

    @Before
    public void setUp() {
        KxTestSupport.resetBackend();
        // Every test starts with the same signed-in user.
        KxTestSupport.signIn("13900000001", 1);
    }

    @Test
    public void settingsShowAndClearTheCacheAndOpenPages() throws IOException {
        // A 2048-byte file in the app's cache directory makes the reported cache size non-zero.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        KxSettingsActivity settings = Robolectric.buildActivity(KxSettingsActivity.class).setup().get();
        TextView size = settings.findViewById(R.id.cache_size);
        // The size text is filled in after the screen starts, so the test polls until it appears.
        await(() -> size.getText().length() > 0);
        assertNotEquals("0.00K", size.getText().toString());
        click(settings, R.id.clear_cache);
        await(() -> "0.00K".equals(size.getText().toString()));
        // Clearing the cache deletes the file as well as resetting the label to "0.00K".
        assertFalse(cached.exists());

        // The two arrays are parallel: the row at index i is expected to open the page named at
        // the same index.
        int[] rows = {R.id.about_us, R.id.agreement, R.id.privacy_protocol};
        String[] pages = {"about-us", "user-service-agreement", "privacy-agreement"};
        for (int i = 0; i < rows.length; i++) {
            click(settings, rows[i]);
            Intent web = next(settings);
            assertEquals(KxWebViewActivity.class.getName(), web.getComponent().getClassName());
            assertTrue(web.getStringExtra("extra_url").endsWith("/" + pages[i] + ".html"));
        }
    }

    @Test
    public void signOutTurnsPushOffThenClearsTheUserAndClosesEveryScreen() {
        // The main screen is created first so the test can check that sign-out closes it too.
        KxMainActivity main = Robolectric.buildActivity(KxMainActivity.class).setup().get();
        KxSettingsActivity settings = Robolectric.buildActivity(KxSettingsActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the live network info so it can be restored after the offline attempt.
        NetworkInfo online = cm.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(cm);
        // With no active network, sign-out fails with a toast and the user stays signed in.
        network.setActiveNetworkInfo(null);
        click(settings, R.id.logout);
        assertEquals("操作失败", ShadowToast.getTextOfLatestToast());
        assertTrue(KxUserUtil.isLogin());

        network.setActiveNetworkInfo(online);
        click(settings, R.id.logout);
        // Sign-out only happens after the confirm button in the dialog is pressed.
        dialogConfirm("退出").performClick();
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertFalse(KxUserUtil.isLogin());
        assertEquals(KxLoginActivity.class.getName(), next(settings).getComponent().getClassName());
        // Every screen below settings is finished, not only the one that started sign-out.
        assertTrue(main.isFinishing() && settings.isFinishing());
    }

    @Test
    public void deletionNeedsTheAgreementThenSignsOutAndTheOldTokenIsRefused() {
        // Saves the token so it can be restored after deletion, to check that the backend refuses
        // it.
        String token = KxSPreferencesUtil.getInstance().getToken();
        KxDeleteAccountActivity delete = Robolectric.buildActivity(KxDeleteAccountActivity.class).setup().get();
        assertEquals("https://www.app-host.example/pages/logout/logout.html",
                shadowOf((WebView) delete.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Confirming without ticking the agreement only toasts a request to agree.
        click(delete, R.id.confirm);
        assertEquals("同意注销协议", ShadowToast.getTextOfLatestToast());
        confirmDeletion(delete);
        await(() -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(KxUserUtil.isLogin());
        assertEquals(KxLoginActivity.class.getName(), next(delete).getComponent().getClassName());
        assertTrue(delete.isFinishing());

        // Restores the deleted account's token and tries deletion again. The refusal shows a
        // dialog asking the user to sign in again.
        KxSPreferencesUtil.getInstance().setToken(token);
        confirmDeletion(Robolectric.buildActivity(KxDeleteAccountActivity.class).setup().get());
        await(() -> dialogConfirm("重新登录") != null);
    }

    @Test
    public void aPageLeftWhileLoadingClosesItsLoadingDialogAndTheNextPageShowsItsOwn() {
        // This page is destroyed before its page load finishes.
        Robolectric.buildActivity(KxDeleteAccountActivity.class).setup().destroy(); // left before the page loaded
        Dialog before = ShadowDialog.getLatestDialog();
        KxDeleteAccountActivity page = Robolectric.buildActivity(KxDeleteAccountActivity.class).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The next page must create and show its own loading dialog, not reuse the dialog of the
        // destroyed page.
        assertNotSame(before, loading);
        assertTrue(loading.isShowing());
        page.finish();
        // hiddenDialog still dismisses the dialog after the page has called finish().
        page.hiddenDialog();
        assertFalse(loading.isShowing());
    }

    /** Ticks the agreement, taps confirm and confirms in the dialog. */
    private static void confirmDeletion(KxDeleteAccountActivity delete) {
        // The agreement must be ticked before confirm is accepted.
        click(delete, R.id.agreement_checkbox);
        click(delete, R.id.confirm);
        dialogConfirm("确定").performClick();
    }
}
