/*
 * Robolectric tests of the fourth tab of KxMainActivity: the signed-in user's greeting, balance,
 * order and coupon counts, pull-to-refresh, the screen each entry opens and the avatar upload.
 * openMineTab signs a number in, opens the tab and sets main and mine. text, refresh and opens all
 * read those fields, so openMineTab must run first in each test. Each check waits on the backend's
 * answers as they show up in the views or in its log.
 */
package com.ralrevex.kxqd.view.fragment;

import static com.ralrevex.kxqd.KxTestSupport.await;
import static com.ralrevex.kxqd.KxTestSupport.logLine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralrevex.kxqd.KxTestSupport;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.view.activity.KxMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class KxMineFragmentTest {

    private KxMainActivity main;
    private View mine;

    @Before
    public void setUp() {
        KxTestSupport.resetBackend();
    }

    /** Signs the number in, opens the main screen's fourth tab and waits for the greeting. */
    private void openMineTab(String mobile) {
        KxTestSupport.signIn(mobile, 0);
        main = Robolectric.buildActivity(KxMainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(3).performClick();
        // Idling commits the fragment transaction that the click started.
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is looked up by type among those the activity's manager holds. get() throws
        // if the tab added none.
        mine = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof KxMineFragment).findFirst().get().getView();
        // A filled-in name shows that the user info has arrived and been bound.
        await(() -> text(R.id.name).length() > 0);
    }

    private String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    /** Pulls the tab down as SwipeRefreshLayout does. */
    private void refresh() throws ReflectiveOperationException {
        // Calling setRefreshing(true) on a SwipeRefreshLayout does not notify its listener, so the
        // private listener field is read and called directly, as a real pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(mine.findViewById(R.id.refresh_layout))).onRefresh();
    }

    /** Clicks the entry and answers the simple name of the screen it started. */
    private String opens(int id) {
        mine.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String started = shadowOf(main).getNextStartedActivity().getComponent().getClassName();
        // Keeps only the simple class name, the part after the last dot.
        return started.substring(started.lastIndexOf('.') + 1);
    }

    @Test
    public void mineTabShowsTheUserReloadsOnPullAndOpensEachEntry() throws Exception {
        openMineTab("13900000001");
        // The greeting, balance and order count are checked together with the unused, used and
        // expired coupon counts.
        assertEquals("你好，李经理 100.00 1 3/1/1", text(R.id.name) + " " + text(R.id.balance) + " "
                + text(R.id.order_total) + " " + text(R.id.coupon_no_use_number) + "/"
                + text(R.id.coupon_use_number) + "/" + text(R.id.coupon_expire_number));

        ((TextView) mine.findViewById(R.id.balance)).setText("");
        // The balance was blanked first, so seeing 100.00 again proves that the refresh reloaded
        // it.
        refresh();
        await(() -> text(R.id.balance).equals("100.00"));

        StringBuilder opened = new StringBuilder();
        // The last four entries each open the in-app web page.
        for (int id : new int[]{R.id.transition_record, R.id.recharge, R.id.go_verify, R.id.coupon_view,
                R.id.settings, R.id.invite_view, R.id.baodian, R.id.common_problem, R.id.consulting_service}) {
            opened.append(opens(id)).append(' ');
        }
        assertEquals("KxTransitionRecordActivity KxRechargeActivity KxVerifyInfoActivity KxCouponActivity "
                + "KxSettingsActivity KxWebViewActivity KxWebViewActivity KxWebViewActivity KxWebViewActivity ",
                opened.toString());
    }

    @Test
    public void unverifiedUserIsGreetedByMobileAndSentToVerify() {
        openMineTab("13900000003");
        assertEquals("你好，13900000003", text(R.id.name));
        assertEquals("IDCardVerify1Activity", opens(R.id.go_verify));
    }

    @Test
    public void pickedAvatarIsUploadedAndShown() throws Exception {
        openMineTab("13900000001");
        mine.findViewById(R.id.avatar).performClick();
        // The avatar click starts the picture picker, and the test then answers it in the picker's
        // place.
        Intent picker = shadowOf(main).getNextStartedActivity();
        LocalMedia picked = new LocalMedia();
        // The path is a real file, relative to the working directory.
        picked.setPath(new File("src/main/res/mipmap/ic_launcher2.png").getAbsolutePath());
        // PictureSelector.putIntentResult builds the result intent the picker would return,
        // holding the one picked file.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        await(() -> ShadowToast.showedToast("头像设置成功"));
        // The backend names an avatar upload u<user id>/8_<sequence><extension>, and the signed-in
        // account is expected to be user 10001.
        assertTrue(logLine("v2/upload").startsWith("v2/upload user 10001 type 8 u10001/8_"));
        ImageView avatar = mine.findViewById(R.id.avatar);
        await(() -> avatar.getDrawable() instanceof BitmapDrawable);
        // After a refresh the avatar comes from the file server, as uploaded.
        avatar.setImageDrawable(null);
        refresh();
        // The log line splits as "v2/upload", "user", id, "type", type, name, so index 5 is the
        // stored name.
        String name = logLine("v2/upload").split(" ")[5];
        await(() -> avatar.getDrawable() instanceof BitmapDrawable);
        // The file server logs the size it sent. Matching it to the picked file's length shows the
        // uploaded bytes came back.
        assertEquals("static " + name + " " + new File(picked.getPath()).length(), logLine("static "));
    }
}
