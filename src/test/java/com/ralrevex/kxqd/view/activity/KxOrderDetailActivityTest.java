/*
 * Robolectric tests that drive the order-detail screen through its snatch flow against the test
 * backend. Each test starts a fresh backend and signs a user in. It opens an order with snatch()
 * and then works the bottom-sheet dialog the screen shows. The public static helpers snatch,
 * dialogView, dialogText and row are reused by other test classes. They always read the most
 * recently created dialog, so the sheet under test must be the latest one shown.
 */
package com.ralrevex.kxqd.view.activity;

import static com.ralrevex.kxqd.KxTestSupport.await;
import static com.ralrevex.kxqd.KxTestSupport.logLine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralrevex.kxqd.KxTestSupport;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.bean.KxCoupon;
import com.ralrevex.kxqd.bean.KxOrderDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class KxOrderDetailActivityTest {

    @Before
    public void setUp() {
        // Every test starts from a fresh backend, because some tests change its state, for example
        // by using up a coupon.
        KxTestSupport.resetBackend();
    }

    /** Opens an order as the home list's snatch button does and waits for a dialog with this view. */
    public static KxOrderDetailActivity snatch(String goodsId, int dialogViewId) {
        // setup() takes the activity through create, start and resume. The two extras are the ones
        // the home list's snatch button sends.
        KxOrderDetailActivity a = Robolectric.buildActivity(KxOrderDetailActivity.class, new Intent()
                .putExtra("extra_home_loan_id", goodsId).putExtra("extra_is_snatch_order", true)).setup().get();
        // A dialogViewId of 0 skips the wait. Callers pass it when no sheet is expected, as for
        // refused orders.
        await(() -> dialogViewId == 0 || dialogView(dialogViewId) != null);
        return a;
    }

    public static <T extends View> T dialogView(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null both before any dialog exists and after the latest one is dismissed, so
        // await conditions can treat null as "not yet".
        return d == null || !d.isShowing() ? null : d.findViewById(id);
    }

    public static String dialogText(int id) {
        // The view must be on the showing dialog; otherwise dialogView returns null and getText
        // throws a NullPointerException.
        return ((TextView) dialogView(id)).getText().toString();
    }

    /** Row view at the position once the list has laid it out. */
    public static View row(RecyclerView list, int position) {
        // A view holder exists only once the RecyclerView has laid out that row, so this polls
        // before reading it.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void snatchingWithACouponPaysTheRestFromTheBalanceAndUsesTheCoupon() {
        // Signs in with 1 as the second argument, unlike the 0 used further down for the
        // unverified account.
        KxTestSupport.signIn("13900000001", 1);
        KxOrderDetailActivity a = snatch("1001", R.id.coupon_number);
        assertEquals("张先生", ((TextView) a.findViewById(R.id.name)).getText().toString());
        assertEquals("137****0001", ((TextView) a.findViewById(R.id.telephone)).getText().toString());
        assertEquals("1张可用", dialogText(R.id.coupon_number));
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.choose_coupon).performClick();
        // Robolectric records the request but does not launch the coupon screen, so the test
        // builds it from the recorded intent and later passes its result back by hand.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        Activity coupons = Robolectric.buildActivity(KxCouponEnableActivity.class, pick.intent).setup().get();
        RecyclerView list = coupons.findViewById(R.id.coupon_recycler_view);
        row(list, 0).findViewById(R.id.checkbox).performClick();
        coupons.findViewById(R.id.use_immediately).performClick();
        // Hands the coupon screen's result intent to the order screen as if the coupon screen had
        // returned.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        assertEquals("-10开薪币", ((TextView) sheet.findViewById(R.id.coupon_number)).getText().toString());
        // Worked example: the order price of 40 minus the 10 coupon leaves 30.00 to pay from the
        // balance.
        assertEquals("30.00", ((TextView) sheet.findViewById(R.id.pay_amount)).getText().toString());

        sheet.findViewById(R.id.snatch_order).performClick();
        await(a::isFinishing);
        assertEquals("抢单成功，请去客户列表查看", ShadowToast.getTextOfLatestToast());
        // The order number varies between runs, so only that field is matched as digits.
        assertTrue(logLine("customer/goods/buy").matches("customer/goods/buy user 10001 goods 1001 order \\d+ paid 30.00"));
        // the coupon is used up: the next order of the same type finds none
        snatch("1002", R.id.coupon_number);
        assertEquals("暂无可用", dialogText(R.id.coupon_number));
    }

    @Test
    public void couponAmountNeverGoesBelowZeroAndAZeroPriceOrderTakesNone() {
        KxTestSupport.signIn("13900000001", 1);
        KxOrderDetailActivity a = snatch("1001", R.id.pay_amount);
        // The coupon is built straight from JSON instead of through the coupon screen, with 50,
        // more than the 40 price.
        Intent chosen = new Intent().putExtra("extra_coupon",
                new Gson().fromJson("{coupon_id:'9',coupon_money:'50'}", KxCoupon.class));
        dialogView(R.id.choose_coupon).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        // 40 minus 50 would be -10. The pay amount is clamped and shows "0".
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, chosen);
        assertEquals("0", dialogText(R.id.pay_amount));
        // A cancelled pick clears the coupon. The count text goes empty and the price shows
        // unformatted as "40.0", not "40.00".
        shadowOf(a).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals("", dialogText(R.id.coupon_number));
        assertEquals("40.0", dialogText(R.id.pay_amount));

        // With 100 coupons the count is capped and shows "99+".
        a.onGetCouponSuccess(Collections.nCopies(100, new KxCoupon()));
        assertEquals("99+张可用", dialogText(R.id.coupon_number));

        // A zero-price order, followed by a rebuilt sheet. Tapping choose_coupon then only toasts
        // and starts no activity.
        a.onGetOrderDetailSuccess(new Gson().fromJson("{good_price:0,good_type:0,is_rush:1}", KxOrderDetail.class));
        a.onGetCouponSuccess(null);
        dialogView(R.id.choose_coupon).performClick();
        assertEquals("不符合使用优惠券条件", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aSheetBuiltAgainPaysTheFullPriceAndSendsNoEarlierCoupon() {
        KxTestSupport.signIn("13900000001", 1);
        KxOrderDetailActivity a = snatch("1001", R.id.pay_amount);
        // A 10 coupon is chosen first, so the rebuilt sheet and the purchase log show whether it
        // carried over.
        dialogView(R.id.choose_coupon).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra(
                "extra_coupon", new Gson().fromJson("{coupon_id:'9',coupon_money:'10'}", KxCoupon.class)));
        a.onGetCouponSuccess(null); // the sheet left and snatch tapped again
        assertEquals("40.0", dialogText(R.id.pay_amount));
        dialogView(R.id.snatch_order).performClick();
        await(a::isFinishing);
        // The purchase pays the full 40.00, so the earlier coupon was not sent.
        assertTrue(logLine("customer/goods/buy").endsWith("paid 40.00"));
    }

    @Test
    public void anOrderTakenLockedOrWithdrawnIsRefusedAndCallingWaitsForThePurchase() {
        KxTestSupport.signIn("13900000001", 1);
        // Each pair holds an order id and the toast the screen is expected to show for it.
        String[][] cases = {{"1012", "订单已被抢"}, {"1005", "订单已锁定"}, {"1007", "订单已下架"}};
        for (String[] c : cases) {
            // These orders show no sheet, so the wait is skipped and the toast is polled instead.
            Activity a = snatch(c[0], 0);
            await(() -> c[1].equals(ShadowToast.getTextOfLatestToast()));
            // The customer's phone stays locked until a purchase succeeds.
            a.findViewById(R.id.call_phone).performClick();
            assertEquals("抢单成功后可联系客户!", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aShortBalanceLeadsToRechargeAndAnUnverifiedUserToVerification() {
        // This account's balance is too small for the order.
        KxTestSupport.signIn("13900000004", 1);
        KxOrderDetailActivity a = snatch("1001", R.id.snatch_order);
        dialogView(R.id.snatch_order).performClick();
        // The tip dialog only appears after the snatch tap, so the test waits for it.
        await(() -> dialogView(R.id.tip_text) != null);
        assertEquals("糟糕，余额不足了，不能抢单!", dialogText(R.id.tip_text));
        dialogView(R.id.confirm).performClick();
        assertEquals(KxRechargeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // logLine returns null here because no purchase was recorded for the refused attempt.
        assertNull(logLine("customer/goods/buy"));

        // Signing in again replaces the user. For this unverified account the tip appears as soon
        // as the order opens, so snatch waits on tip_text instead of the sheet.
        KxTestSupport.signIn("13900000003", 0);
        a = snatch("1001", R.id.tip_text);
        assertEquals("您未完成信贷经理认证!", dialogText(R.id.tip_text));
        dialogView(R.id.confirm).performClick();
        assertEquals(IDCardVerify1Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
