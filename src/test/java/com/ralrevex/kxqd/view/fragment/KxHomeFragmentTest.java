/*
 * Robolectric tests of the home tab of KxMainActivity, run against the backend through the real
 * views. Each test signs a number in with start, builds the main activity and then waits on two
 * things together: the goods/list line in the backend's request log and the row count in the order
 * list's adapter. frame advances the paused main looper so that posted work, layout and binding
 * run before a view is read or clicked. awaitOrders turns expected request parameters into the
 * same sorted form the backend logs. nextStarted reduces a started intent to a short string that a
 * test can compare. All helpers read the main field, so start must run first in every test.
 */
package com.ralrevex.kxqd.view.fragment;

import static com.ralrevex.kxqd.KxTestSupport.await;
import static com.ralrevex.kxqd.KxTestSupport.logLine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.gson.Gson;
import com.ralrevex.kxqd.KxTestSupport;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.bean.KxKdcrMessage;
import com.ralrevex.kxqd.utils.KxSPreferencesUtil;
import com.ralrevex.kxqd.view.activity.KxCityActivity;
import com.ralrevex.kxqd.view.activity.KxMainActivity;
import com.ralrevex.kxqd.view.activity.KxMessageActivity;
import com.ralrevex.kxqd.view.activity.KxProvinceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class KxHomeFragmentTest {

    /**
     * Set by start and read by every helper below, so no helper works before start has run.
     */
    private Activity main;

    @Before
    public void setUp() {
        // Runs before every test, so each test begins from the state resetBackend sets up and not
        // from one an earlier test left behind.
        KxTestSupport.resetBackend();
    }

    private void start(int verifyStatus) {
        KxTestSupport.signIn("13900000001", verifyStatus);
        // Robolectric's setup() takes the activity through create, start, resume and visible, so
        // the home tab sends its first requests here.
        main = Robolectric.buildActivity(KxMainActivity.class).setup().get();
    }

    private static void frame() {
        // Moves the main looper's clock ahead 50 ms and runs whatever falls due, such as click
        // handlers, posted layouts and network callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private RecyclerView list() {
        return main.findViewById(R.id.snatch_order_recycler_view);
    }

    private BaseQuickAdapter<?, ?> adapter() {
        // The cast gives access to getData, which holds only the data rows, and to the load-more
        // module that the paging test checks.
        return (BaseQuickAdapter<?, ?>) list().getAdapter();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        // The frame lets the work posted by the click run before the caller goes on.
        frame();
    }

    private void type(int id, String text) {
        ((EditText) main.findViewById(id)).setText(text);
    }

    /** Waits for goods/list asked with the plain parameters and these "key=value" ones, and that many orders. */
    private void awaitOrders(int count, String... params) {
        // A TreeMap sorts its keys and prints as {k=v, ...}, the same form KxBackend.goodsList
        // logs with new TreeMap<>(p), so the two strings can be compared directly.
        Map<String, String> p = new TreeMap<>();
        // The plain parameters come first, and a later "key=value" with the same key replaces the
        // earlier one. For example, "type=1" turns type=0 into type=1. With no params the string
        // ends in ";", and split drops the trailing empty piece.
        for (String kv : ("city=;local_account=1;page=1;size=10;type=0;" + String.join(";", params)).split(";")) {
            // The split is at the first '=', so "city=" gives the key city with an empty value.
            p.put(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
        }
        // Waiting for the request alone would pass before the reply is bound, and waiting for the
        // count alone could match an older list. For example, awaitOrders(12, "page=2") needs the
        // page-2 request and 10 + 2 rows of data.
        await(() -> ("goods/list " + p).equals(logLine("goods/list")) && adapter().getData().size() == count);
        frame();
    }

    /** Waits for the list to hold at least that many rows, then taps the row at the position. */
    private static void tapRow(Activity activity, int listId, int rows, int position) {
        RecyclerView rv = activity.findViewById(listId);
        // getItemCount also counts headers, footers and the load-more row, so this only makes sure
        // enough rows exist.
        await(() -> rv.getAdapter().getItemCount() >= rows);
        frame();
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which is why
        // the frame above comes first.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private String nextStarted() {
        Intent next = shadowOf(main).getNextStartedActivity();
        return next.getComponent() != null ? next.getComponent().getClassName().replaceAll(".*\\.", "") + " "
                + next.getStringExtra("extra_url") : next.getAction() + " " + next.getDataString();
    }

    @Test
    public void firstShowLoadsBannersAndOrdersAndEachBannerKindOpensItsPage() {
        start(1);
        awaitOrders(10);
        // The banner view holds its ViewPager as its first child.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.home_banner)).getChildAt(0);
        List<String> started = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Without smooth scrolling, scrollX lands on the chosen page at once.
            pager.setCurrentItem(i, false);
            frame();
            for (int c = 0; c < pager.getChildCount(); c++) {
                // A ViewPager also keeps neighbouring pages as children. Only the child whose left
                // edge equals scrollX is the page on screen, so only that one is clicked.
                if (pager.getChildAt(c).getLeft() == pager.getScrollX()) {
                    pager.getChildAt(c).findViewById(R.id.iv).performClick();
                }
            }
            started.add(nextStarted());
        }
        // There is one intent per page, and each banner kind opens something different: an image
        // preview, the verify screen, the in-app web page with its URL, and an implicit VIEW of an
        // outside link.
        assertEquals("[ImagePreviewAndEditActivity null, KxVerifyInfoActivity null, "
                + "KxWebViewActivity http://web.example/activity/#/noviceWelfare, "
                + "android.intent.action.VIEW http://www.example/kxqd]", started.toString());
    }

    @Test
    public void orderTabsAndPagingAskForTheRightPage() {
        start(1);
        awaitOrders(10);
        click(R.id.type_two);
        // The second tab asks for type=1 and gets 2 orders. The third tab asks for type=2, and the
        // first tab goes back to type=0 with 10 orders.
        awaitOrders(2, "type=1");
        click(R.id.type_thr);
        awaitOrders(2, "type=2");
        click(R.id.type_one);
        awaitOrders(10);
        // Scrolling row by row to the end is what makes the list ask for its next page.
        for (int i = 0; i < adapter().getItemCount(); i++) {
            list().scrollToPosition(i);
            frame();
        }
        // 10 rows from page 1 plus the 2 rows page 2 returns.
        awaitOrders(12, "page=2");
        // Page 2 brought fewer rows than size 10, and the test expects the load-more module to
        // stop there.
        assertEquals(LoadMoreStatus.End, adapter().getLoadMoreModule().getLoadMoreStatus());
    }

    @Test
    public void filterSendsItsConditionsRefusesBadRangesAndResets() {
        start(1);
        awaitOrders(10);
        click(R.id.filter);
        type(R.id.amount_scope_lower, "9");
        type(R.id.amount_scope_higher, "3");
        // A lower amount of 9 over an upper amount of 3 must be refused with a toast, and nothing
        // is sent.
        click(R.id.confirm);
        assertEquals("金额范围有误", ShadowToast.getTextOfLatestToast());
        // With the amount range now in order, the age range of 40 to 30 is the one refused.
        type(R.id.amount_scope_higher, "30");
        type(R.id.age_scope_lower, "40");
        type(R.id.age_scope_higher, "30");
        click(R.id.confirm);
        assertEquals("年龄范围有误", ShadowToast.getTextOfLatestToast());
        type(R.id.age_scope_lower, "30");
        type(R.id.age_scope_higher, "45");
        // As the expected request shows, can_snatch adds rush=1, isLocal adds local_account=0, and
        // the quality tiles at positions 0 and 2 add resource=1,3.
        click(R.id.can_snatch);
        click(R.id.isLocal);
        RecyclerView qualities = main.findViewById(R.id.customer_state_grid_view);
        qualities.findViewHolderForAdapterPosition(0).itemView.performClick();
        qualities.findViewHolderForAdapterPosition(2).itemView.performClick();
        click(R.id.confirm);
        // These conditions are kept by the next confirm as well, so both awaits share them. Key
        // order does not matter, because awaitOrders sorts the keys.
        String[] filter = {"age=30_45", "local_account=0", "resource=1,3", "rush=1"};
        awaitOrders(3, String.join(";", filter) + ";amount=9_30");
        // The amount2 preset replaces the typed 9 to 30 with the range 2_5, which no order
        // matches.
        click(R.id.amount2);
        click(R.id.confirm);
        awaitOrders(0, String.join(";", filter) + ";amount=2_5");
        await(() -> adapter().getFooterLayoutCount() == 1); // the empty view
        // Reset drops every condition and reloads the plain list, and the empty view leaves as the
        // rows come back.
        click(R.id.reset);
        awaitOrders(10);
        assertEquals(0, adapter().getFooterLayoutCount());
        // A minimum alone sets no upper bound.
        click(R.id.filter);
        type(R.id.amount_scope_lower, "9");
        type(R.id.age_scope_lower, "40");
        click(R.id.confirm);
        // An age of 40 with no maximum is sent as 40_999, and an amount of 9 is sent as 9_50.
        awaitOrders(2, "age=40_999;amount=9_50");
    }

    @Test
    public void unverifiedUserSeesTheVerifyFooterInsteadOfOrders() {
        // This start passes verify status 0 and not 1.
        start(0);
        // The list has items even though no orders were asked for: this is the verify footer.
        await(() -> list().getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.verify_status_tip).getVisibility());
        // No goods/list request was ever sent for this user.
        assertNull(logLine("goods/list"));
        // The go_verify button lives inside the list's footer, so it is found through the
        // RecyclerView.
        list().findViewById(R.id.go_verify).performClick();
        assertEquals("IDCardVerify1Activity null", nextStarted());
    }

    @Test
    public void systemTimerRefreshesTheCountdowns() {
        start(1);
        awaitOrders(10);
        list().scrollToPosition(5); // a jump binds a far row first
        frame();
        list().scrollToPosition(10); // the end loads the next page, which sets rows aside
        awaitOrders(12, "page=2");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a tick over rows set aside
        assertEquals("[]", ShadowLog.getLogsForTag("EventBus").toString()); // no subscriber failed
        // The third tab gives a fresh list whose first row shows a countdown.
        click(R.id.type_thr);
        awaitOrders(2, "type=2");
        TextView time = list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.create_time);
        // Blanking the text means that only the next timer tick can make the assertion below pass.
        time.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(time.getText().toString(), time.getText().toString().startsWith("倒计时 "));
    }

    @Test
    public void chosenCityComesBackToTheHomeTabIsStoredAndReloadsTheList() {
        start(1);
        awaitOrders(10);
        // The address view starts the province screen for a result.
        click(R.id.address_view);
        IntentForResult toProvince = shadowOf(main).getNextStartedActivityForResult();
        // The province activity is built from the intent main sent, so any extras in it arrive
        // too.
        Activity province = Robolectric.buildActivity(KxProvinceActivity.class, toProvince.intent).setup().get();
        // This waits for at least 4 provinces and picks the first one.
        tapRow(province, R.id.province_recycler_view, 4, 0);
        IntentForResult toCity = shadowOf(province).getNextStartedActivityForResult();
        Activity city = Robolectric.buildActivity(KxCityActivity.class, toCity.intent).setup().get();
        // The second city of that province is the one expected back, 深圳市.
        tapRow(city, R.id.city_recycler_view, 3, 1);
        // Robolectric does not pass results between activities by itself. receiveResult calls the
        // province screen's onActivityResult with what the city screen set.
        shadowOf(province).receiveResult(toCity.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        // Both screens must close once the choice is passed on.
        assertTrue(city.isFinishing() && province.isFinishing());
        // The province screen's result is handed on to main in the same way.
        shadowOf(main).receiveResult(toProvince.intent, shadowOf(province).getResultCode(), shadowOf(province).getResultIntent());
        assertEquals("深圳市", ((TextView) main.findViewById(R.id.city_name)).getText().toString());
        // The choice is also kept in preferences, not only shown.
        assertEquals("深圳市", KxSPreferencesUtil.getInstance().getVerifyCity());
        // The list reloads with the city as a condition and gets 6 orders.
        awaitOrders(6, "city=深圳市");
    }

    @Test
    public void openingAnUnreadMessageMarksItReadAndTheUnreadCountDrops() {
        start(1);
        TextView unread = main.findViewById(R.id.unread_count);
        // The seeded messages start with 3 unread.
        await(() -> "(3)".equals(unread.getText().toString()));
        click(R.id.message_view);
        // The message screen is built from the intent main started.
        Activity messages = Robolectric.buildActivity(KxMessageActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        // Tapping the first message marks it read on the backend.
        tapRow(messages, R.id.message_recycler_view, 3, 0);
        // The count on the home tab must drop by one.
        await(() -> "(2)".equals(unread.getText().toString()));
        RecyclerView rv = messages.findViewById(R.id.message_recycler_view);
        // A frame lets the rebind hide the row's unread dot before it is checked.
        frame();
        assertEquals(View.GONE, rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.unread).getVisibility());
        // All the messages fit on one page, so the test expects load-more to end.
        assertEquals(LoadMoreStatus.End, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getLoadMoreModule().getLoadMoreStatus());

        // A page message carries the token to the app's own page only.
        @SuppressWarnings("unchecked")
        List<KxKdcrMessage> rows = ((BaseQuickAdapter<KxKdcrMessage, ?>) rv.getAdapter()).getData();
        // action_data is itself a JSON string, so its inner quotes are escaped once for Java and
        // once for Gson.
        rows.add(new Gson().fromJson("{type:0,status:1,action:'h5_detail',action_data:'{\\\"url\\\":\\\"https://other.example/p?code=\\\"}'}",
                KxKdcrMessage.class));
        // Notifying the adapter makes the added row bind and become tappable.
        rv.getAdapter().notifyDataSetChanged();
        // This drops any activity the earlier tap started, so each getNextStartedActivity below
        // answers the tap just made.
        shadowOf(messages).clearNextStartedActivities();
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            if ("h5_detail".equals(rows.get(i).getAction())) {
                // Scrolling first lays the row out, so that tapRow finds its view holder.
                rv.scrollToPosition(i);
                tapRow(messages, R.id.message_recycler_view, rows.size(), i);
                urls.add(shadowOf(messages).getNextStartedActivity().getStringExtra("extra_url"));
            }
        }
        // Only the app's own page gets the sign-in token after code=. The other host's URL comes
        // back with code= left empty.
        assertEquals("[https://web.example/activity/#/noviceWelfare?code=" + KxSPreferencesUtil.getInstance().getToken()
                + ", https://other.example/p?code=]", urls.toString());
    }
}
