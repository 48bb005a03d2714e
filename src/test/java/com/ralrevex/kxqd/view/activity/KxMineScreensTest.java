/*
 * Robolectric tests of the screens reached from the mine tab: recharge and its payment answers,
 * the transactions list, the coupon tabs, the coupon picker for a recharge, and invite records.
 * Each test resets the backend and signs in a verified user. start records the built activity in
 * screen, which click acts on, so a test that moves to another screen must start it or assign
 * screen first. Lists are checked through assertRows, which waits for the rows' JSON and lays the
 * list out so that row views can be read. pay leaves the result screen's intent in started.
 */
package com.ralrevex.kxqd.view.activity;

import static com.ralrevex.kxqd.KxTestSupport.await;
import static com.ralrevex.kxqd.KxTestSupport.logLine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ralrevex.kxqd.KxTestSupport;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.bean.KxCoupon;
import com.ralrevex.kxqd.bean.KxRechargeInfo;
import com.ralrevex.kxqd.model.impl.KxCustomerModelImpl;
import com.ralrevex.kxqd.model.impl.KxOrderDetailModelImpl;
import com.ralrevex.kxqd.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

/** The screens the mine tab leads to: recharge, transactions, coupons (and the recharge picker), invites. */
@RunWith(RobolectricTestRunner.class)
public class KxMineScreensTest {

    /**
     * The activity click acts on; set by start, or by hand when a screen is built otherwise.
     */
    private Activity screen;
    /**
     * The intent the recharge screen started for its result, kept so that a test can hand the
     * result back.
     */
    private Intent started;

    @Before
    public void setUp() {
        KxTestSupport.resetBackend();
        KxTestSupport.signIn("13900000001", 1);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        screen = Robolectric.buildActivity(type, intent).setup().get();
        return type.cast(screen);
    }

    private BaseQuickAdapter<?, ?> list(Class<? extends Activity> type, Intent intent, int id) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) start(type, intent).findViewById(id)).getAdapter();
    }

    /** Clicks and lets the main looper run: ButterKnife takes one click per turn of it. */
    private void click(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private KxRechargeActivity openRecharge() {
        KxRechargeActivity recharge = start(KxRechargeActivity.class, null);
        // The price grid fills from the backend's answer, and four prices mark it loaded.
        await(() -> ((GridView) recharge.findViewById(R.id.payment_amount_grid_view)).getCount() == 4);
        return recharge;
    }

    /**
     * Pays the price with the method, waits for the pending deposit order and the result screen the
     * payment's answer opens (WeChat answers with errCode through WXPayEntryActivity), and shows it.
     */
    private KxRechargeResultActivity pay(KxRechargeActivity recharge, int method, int price, Integer wechatErrCode) {
        // method is the view id of a pay method, and price is a grid position, not an amount.
        click(method);
        ((GridView) recharge.findViewById(R.id.payment_amount_grid_view)).performItemClick(null, price, price);
        click(R.id.immediate_payment);
        await(() -> logLine("v2/deposit/add") != null);
        // The deposit order exists before any payment answer and is still pending.
        assertTrue(logLine("v2/deposit/add").endsWith(" pending"));
        if (wechatErrCode != null) {
            PayResp resp = new PayResp();
            resp.errCode = wechatErrCode;
            Bundle answer = new Bundle();
            resp.toBundle(answer);
            // The extras after the PayResp bundle are the ones the SDK's entry reads. The checksum
            // extra is the value that SDK call returns for the same version and package.
            int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
            Robolectric.buildActivity(WXPayEntryActivity.class, new Intent().putExtras(answer)
                    .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                    .putExtra("_mmessage_sdkVersion", sdk).putExtra("_mmessage_appPackage", "com.tencent.mm")
                    .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, sdk, "com.tencent.mm"))).setup();
        }
        // The payment's answer, whether alipay's or the WeChat one built above, makes the recharge
        // screen start the result screen.
        await(() -> (started = shadowOf(recharge).getNextStartedActivity()) != null);
        assertEquals(KxRechargeResultActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(KxRechargeResultActivity.class, started).setup().get();
    }

    @Test
    public void rechargeShowsOfferedPayMethodsAndPricesAndNeedsAPrice() {
        KxRechargeActivity recharge = openRecharge();
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.alipay_view).getVisibility());
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.wechat_view).getVisibility());
        click(R.id.immediate_payment);
        // Paying with no price chosen only toasts.
        assertTrue(ShadowToast.showedToast("请选择充值金额"));
        ((GridView) recharge.findViewById(R.id.payment_amount_grid_view)).performItemClick(null, 1, 1);
        assertEquals("支付金额：￥98.0", text(recharge, R.id.pay_number));

        // The method views follow the answer's pays list: with only wxpay, the alipay view is
        // hidden.
        recharge.onGetRechargeInfoSuccess(new Gson().fromJson("{pays:[{name:'wxpay'}]}", KxRechargeInfo.class));
        assertEquals(View.GONE, recharge.findViewById(R.id.alipay_view).getVisibility());
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.wechat_view).getVisibility());
    }

    @Test
    public void alipayRechargeEndsUnpaid() {
        KxRechargeResultActivity result = pay(openRecharge(), R.id.alipay_view, 1, null);
        // The alipay payment finishes without paying here, and the result screen's button offers
        // another try.
        assertEquals("无法完成操作 再试一次", text(result, R.id.result_text) + " " + text(result, R.id.snatch_order));
    }

    @Test
    public void wechatAnswerReachesTheRechargeScreenOnlyOnce() {
        KxRechargeResultActivity result = pay(openRecharge(), R.id.wechat_view, 0, PayResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("无法完成操作", text(result, R.id.result_text));
        // A new recharge screen starts nothing, so the cancelled answer is not delivered a second
        // time.
        KxRechargeActivity again = start(KxRechargeActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void paidAnswerShowsSuccessAndClosesTheRechargeScreen() {
        KxRechargeActivity recharge = openRecharge();
        KxRechargeResultActivity result = pay(recharge, R.id.wechat_view, 0, PayResp.ErrCode.ERR_OK);
        assertTrue(ShadowToast.showedToast("充值成功"));
        assertEquals(result.getString(R.string.recharge_success), text(result, R.id.result_text));
        screen = result;
        // Clicking the result screen's button sets its result code, and handing that back to the
        // recharge screen makes it finish.
        click(R.id.snatch_order);
        shadowOf(recharge).receiveResult(started, shadowOf(result).getResultCode(), null);
        assertTrue(recharge.isFinishing());
    }

    /** Waits until the list holds as many rows as texts, with these texts in this order in its JSON; binds them. */
    private static void assertRows(BaseQuickAdapter<?, ?> list, String... texts) {
        // (?s) lets .* cross line breaks. The texts are regular expressions, so callers escape
        // characters such as *.
        String regex = "(?s).*" + String.join(".*", texts) + ".*";
        try {
            await(() -> new Gson().toJson(list.getData()).matches(regex) && list.getData().size() == texts.length);
        } finally {
            assertEquals(texts.length, list.getData().size());
        }
        // Measuring and laying out at a phone size binds the visible rows, so
        // findViewHolderForAdapterPosition can return them.
        list.getRecyclerView().measure(1080 | View.MeasureSpec.EXACTLY, 1920 | View.MeasureSpec.EXACTLY);
        list.getRecyclerView().layout(0, 0, 1080, 1920);
    }

    private static View row(BaseQuickAdapter<?, ?> list, int position) {
        // This is null for rows that are not laid out, so only rows bound by assertRows can be
        // read.
        return list.getRecyclerView().findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(BaseQuickAdapter<?, ?> list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Calls a model with the pairs as parameters and waits for its answer. */
    private static void call(BiConsumer<Map<String, String>, StringCallback> model, String... pairs) {
        Map<String, String> params = new HashMap<>();
        // Pairs are key then value, and an odd count throws on the missing value.
        for (int i = 0; i < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        // An array so that the anonymous callback can set it.
        boolean[] done = new boolean[1];
        model.accept(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Only a success answer ends the wait.
                done[0] = true;
            }
        });
        await(() -> done[0]);
    }

    @Test
    public void transactionsListTradesByTypeIncludingABoughtAndReturnedOrderAndEndAtAShortPage() {
        call(new KxOrderDetailModelImpl()::snatchOrder, "goods_id", "1001", "good_price", "40", "payment", "40");
        // The new order's id is read from the backend's log line for the purchase.
        String order = logLine("customer/goods/buy").split(" ")[6];
        call(new KxCustomerModelImpl()::returnOrder, "order_id", order, "reason_id", "1");
        BaseQuickAdapter<?, ?> trades = list(KxTransitionRecordActivity.class, null, R.id.transition_record_recycler_view);
        // The first tab holds the refund and the recharge, in this order.
        assertRows(trades, "退单退款 G1001", "充值");
        assertEquals("+40.00", text(trades, 0, R.id.amount));
        // Two rows make a short page, so loading more stops at End.
        assertEquals(LoadMoreStatus.End, trades.getLoadMoreModule().getLoadMoreStatus());
        click(R.id.right_view);
        // The right tab lists purchase trades, the second costing 30.00.
        assertRows(trades, "抢单 G1001", "抢单 G1012");
        assertEquals("-30.00", text(trades, 1, R.id.amount));
    }

    @Test
    public void couponTabsListTheCouponsOfTheirStatus() {
        BaseQuickAdapter<?, ?> coupons = list(KxCouponActivity.class, null, R.id.coupon_recycler_view);
        assertRows(coupons, "充值券", "惠贷抵扣券", "优贷抵扣券");
        // The middle and right tabs list used and expired coupons, matched by their amount in the
        // JSON.
        click(R.id.middle_view);
        assertRows(coupons, "\"coupon_money\":\"15\"");
        assertEquals("已使用", text(coupons, 0, R.id.status));
        click(R.id.right_view);
        assertRows(coupons, "\"coupon_money\":\"8\"");
        assertEquals("已过期", text(coupons, 0, R.id.status));
        // The middle tab's indicator is hidden once the right tab is chosen.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.middle_tab).getVisibility());
    }

    @Test
    public void rechargeCouponPickerReturnsThePickedCouponAndNeedsADeposit() {
        start(KxCouponRechargeActivity.class, null);
        // Without the bundle from setBundle, the picker toasts and closes.
        assertTrue(ShadowToast.showedToast("参数错误"));
        assertTrue(screen.isFinishing());

        // With 2 as the setBundle value, the picker lists one recharge coupon.
        Intent deposit = new Intent().putExtras(KxCouponRechargeActivity.setBundle(2));
        BaseQuickAdapter<?, ?> coupons = list(KxCouponRechargeActivity.class, deposit, R.id.coupon_recycler_view);
        assertRows(coupons, "充值券");
        click(R.id.use_immediately);
        assertTrue(ShadowToast.showedToast("请选择一张优惠券"));
        // The coupon is picked through its row's checkbox, and the picker then returns it as
        // EXTRA_COUPON.
        row(coupons, 0).findViewById(R.id.checkbox).performClick();
        click(R.id.use_immediately);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        KxCoupon picked = (KxCoupon) shadowOf(screen).getResultIntent().getSerializableExtra(KxCouponRechargeActivity.EXTRA_COUPON);
        assertEquals("充值券", picked.getName());
    }

    @Test
    public void inviteRecordsRowOfTheMineTabListsInviteesByMonthOrShowsTheEmptyPage() {
        KxMainActivity main = Robolectric.buildActivity(KxMainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.invite_record).performClick();
        Intent records = shadowOf(main).getNextStartedActivity();
        assertEquals(KxInviteRecordActivity.class.getName(), records.getComponent().getClassName());
        BaseQuickAdapter<?, ?> invites = list(KxInviteRecordActivity.class, records, R.id.invite_record_recycler_view);
        // The stars are escaped because the number is masked with them.
        assertRows(invites, "139\\*\\*\\*\\*0003");
        assertEquals("已注册", text(invites, 0, R.id.type));
        // The history radio button switches the list to the earlier invitees.
        click(R.id.history_record_radio_button);
        assertRows(invites, "139\\*\\*\\*\\*0004");

        // Signing in again as a user with no invitees and reusing the same intent shows the empty
        // footer instead of rows.
        KxTestSupport.signIn("13900000004", 1);
        BaseQuickAdapter<?, ?> none = list(KxInviteRecordActivity.class, records, R.id.invite_record_recycler_view);
        await(none::hasFooterLayout);
        assertEquals("暂无邀请记录~", ((TextView) none.getFooterLayout().findViewById(R.id.title_text)).getText().toString());
    }
}
