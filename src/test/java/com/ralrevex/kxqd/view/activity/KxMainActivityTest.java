/*
 * Robolectric tests of the main screen. They cover tab switching from the bottom bar, fragments
 * and the timer across recreation and destruction, where the welfare button and the two adverts
 * lead for a verified and an unverified user, and the upgrade dialog. Each test resets the backend
 * and signs in before the screen is built. The adverts and the upgrade prompt appear after start
 * without any action.
 */
package com.ralrevex.kxqd.view.activity;

import static com.ralrevex.kxqd.KxTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.king.app.updater.UpdateConfig;
import com.ralrevex.kxqd.KxTestSupport;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.bean.KxAppUpdateInfo;
import com.ralrevex.kxqd.utils.KxSPreferencesUtil;
import com.ralrevex.kxqd.view.base.BaseFragment;
import com.ralrevex.kxqd.view.fragment.KxHomeFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KxMainActivityTest {

    @Before
    public void setUp() {
        KxTestSupport.resetBackend();
    }

    private static KxMainActivity start(String mobile, int verifyStatus) {
        // Sign-in comes first so that the screen starts with a stored user and verify status.
        KxTestSupport.signIn(mobile, verifyStatus);
        return Robolectric.buildActivity(KxMainActivity.class).setup().get();
    }

    /** Presses the bottom button, then the image of the main advert and of the home pop-up: what each opened. */
    private static List<String> tapWelfareAndAdverts(KxMainActivity main) {
        main.findViewById(R.id.bottom_button).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        List<String> opened = new ArrayList<>();
        // The welfare page is recorded by title and url, and each advert below by screen and url.
        opened.add(next.getStringExtra("extra_title") + " " + next.getStringExtra("extra_url"));
        List<Dialog> adverts = new ArrayList<>();
        await(() -> {
            // Cleared on each poll so that dialogs found by an earlier try are not counted twice.
            adverts.clear();
            // Only showing dialogs with an image view count as adverts: the main advert and the
            // home pop-up.
            ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.image) != null)
                    .forEach(adverts::add);
            return adverts.size() == 2;
        });
        for (Dialog d : adverts) {
            d.findViewById(R.id.image).performClick();
            next = shadowOf(main).getNextStartedActivity();
            // getShortClassName keeps the leading dot of the package-relative name, as the
            // expected strings show.
            opened.add(next.getComponent().getShortClassName() + " " + next.getStringExtra("extra_url"));
        }
        return opened;
    }

    @Test
    public void bottomBarSwitchesTabs() {
        KxMainActivity main = start("13900000001", 1);
        ViewGroup bar = main.findViewById(R.id.bottom_navigation);
        String[] pages = {"KxHomeFragment", "KxExploreFragment", "KxCustomerFragment", "KxMineFragment"};
        // Index 0 comes last, so the bar ends on the tab it started on after visiting the others.
        for (int i : new int[]{1, 2, 3, 0}) {
            bar.getChildAt(i).performClick();
            await(() -> {
                for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                    // The first visible BaseFragment decides the result, since hidden tabs stay in
                    // the fragment manager.
                    if (f instanceof BaseFragment && !f.isHidden()) {
                        return f.getClass().getSimpleName().equals(pages[i]);
                    }
                }
                return false;
            });
            assertTrue(bar.getChildAt(i).isSelected());
        }
    }

    /** Counts the main screen's timer ticks. */
    public static class Ticks {
        int count;

        @Subscribe
        public void on(String event) {
            // Only the timer event is counted; other string events are ignored.
            if ("event_name_system_timer_down".equals(event)) {
                count++;
            }
        }
    }

    @Test
    public void aRecreatedScreenKeepsOneFragmentPerTabAndNoTimerOutlivesIt() {
        KxTestSupport.signIn("13900000001", 1);
        ActivityController<KxMainActivity> main = Robolectric.buildActivity(KxMainActivity.class).setup();
        // Recreating must not leave the old home fragment beside the new one.
        main.recreate();
        assertEquals(1, main.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof KxHomeFragment).count());
        main.destroy();
        // Registered only after destroy, so only ticks posted later count; three seconds of looper
        // time with none shows that the timer stopped.
        Ticks ticks = new Ticks();
        EventBus.getDefault().register(ticks);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        EventBus.getDefault().unregister(ticks);
        assertEquals(0, ticks.count);
    }

    @Test
    public void welfarePageAndAdvertFollowTheVerifyStatus() {
        List<String> opened = tapWelfareAndAdverts(start("13900000001", 1));
        KxSPreferencesUtil prefs = KxSPreferencesUtil.getInstance();
        // A verified user's two adverts both open the invitation page, one plain and one with the
        // stored invite code. The order they open in is not fixed, hence containsAll.
        String invite = ".view.activity.KxWebViewActivity http://web.example/activity/#/invitation";
        assertTrue(opened.toString(), opened.containsAll(Arrays.asList(invite, invite + "?code=" + prefs.getInviteCode(),
                "每天赚现金 https://web.example/activity/#/noviceWelfare?code=" + prefs.getToken())));
        opened = tapWelfareAndAdverts(start("13900000003", 0));
        // An unverified user gets a different welfare title, and one advert sends them to identity
        // verification without a url.
        assertTrue(opened.get(0), opened.get(0).startsWith("新手福利 "));
        assertTrue(opened.toString(), opened.contains(".view.activity.IDCardVerify1Activity null"));
    }

    @Test
    public void newerVersionBringsUpgradeDialogStartingAppUpdaterCancelableUnlessForced() {
        KxMainActivity main = start("13900000001", 1);
        // The backend offers a newer version as soon as the screen starts, and that dialog can be
        // dismissed.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the click start the updater service.
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("http://download.example/kxqd/kxqd-1.0.9.apk",
                service.<UpdateConfig>getParcelableExtra("app_update_config").getUrl());
        // The service resolves, so it is declared for the app.
        assertNotNull(main.getPackageManager().resolveService(service, 0));
        // An answer with no update shows no new dialog, so the latest one is still the first.
        main.onGetUpdateInfoSuccess(new Gson().fromJson("{is_update:0}", KxAppUpdateInfo.class));
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        // A forced update brings a dialog that cannot be cancelled.
        main.onGetUpdateInfoSuccess(new Gson().fromJson("{is_update:1,force_update:1,apk_url:'u'}", KxAppUpdateInfo.class));
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
    }
}
