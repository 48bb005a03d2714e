/*
 * Robolectric tests for the explore tab's order-distribution settings. Each edit on the tab is
 * saved to the backend right away. openTab() starts a new main screen and replaces the main and
 * tab fields, so reopening reads the settings back from the backend. settle() waits for the
 * expected toast and for OkGo's request queue to empty. stored() and the model calls read or write
 * the backend's record directly, bypassing the UI.
 */
package com.ralrevex.kxqd.view.fragment;

import static com.ralrevex.kxqd.KxTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ralrevex.kxqd.KxTestSupport;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.bean.KxOrderDeliveryInfo;
import com.ralrevex.kxqd.model.impl.KxOrderDeliveryModelImpl;
import com.ralrevex.kxqd.view.activity.KxCityActivity;
import com.ralrevex.kxqd.view.activity.KxMainActivity;
import com.ralrevex.kxqd.view.activity.KxProvinceActivity;
import com.ralrevex.kxqd.view.widget.SwitchView;
import com.ralrevex.kxqd.view.widget.wheelpicker.WheelPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Dispatcher;

@RunWith(RobolectricTestRunner.class)
public class KxExploreFragmentTest {

    /**
     * Replaced by each openTab() call.
     */
    private KxMainActivity main;
    /** The explore fragment's view in the main screen. */
    private View tab;

    @Before
    public void setUp() {
        KxTestSupport.resetBackend();
        KxTestSupport.signIn("13900000001", 1);
    }

    @Test
    public void settingsLoadSaveEveryEditAndShowAgainOnReopen() {
        openTab();
        // The defaults are no city, a count of 1, an amount of 1 to 50 and an age of 18 to 60.
        assertEquals("", text(R.id.city));
        assertEquals("1", text(R.id.order_number));
        assertEquals("1万~50万", text(R.id.loan_amount));
        assertEquals("18岁~60岁", text(R.id.age));

        // City: province list, then city list, each passing its choice back.
        ShadowToast.reset();
        tab.findViewById(R.id.city_view).performClick();
        IntentForResult toProvince = shadowOf(main).getNextStartedActivityForResult();
        KxProvinceActivity province = Robolectric.buildActivity(KxProvinceActivity.class, toProvince.intent).setup().get();
        // Uses this class's row(), which forces a layout so the row exists.
        row(province.findViewById(R.id.province_recycler_view), 0).performClick();
        IntentForResult toCity = shadowOf(province).getNextStartedActivityForResult();
        KxCityActivity city = Robolectric.buildActivity(KxCityActivity.class, toCity.intent).setup().get();
        row(city.findViewById(R.id.city_recycler_view), 1).performClick();
        // Results are passed back innermost first: city to province, then province to the main
        // screen.
        shadowOf(province).receiveResult(toCity.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        shadowOf(main).receiveResult(toProvince.intent, shadowOf(province).getResultCode(), shadowOf(province).getResultIntent());
        // Choosing the city saves the settings at once.
        settle("保存成功");
        assertEquals("深圳市", text(R.id.city));

        click(R.id.add, "保存成功");
        click(R.id.youfangSv, "保存成功");
        tab.findViewById(R.id.loan_amount_view).performClick();
        // Wheel position p maps to p+1 in ten-thousands: positions 4 and 19 give 5 to 20, and
        // positions 0 to 49 give the default 1 to 50.
        pick(4, 19, "保存成功");
        assertEquals("5万~20万", text(R.id.loan_amount));
        click(R.id.auto_switch, "派单开关打开成功");

        // A new main screen reloads from the backend, so these values prove the edits were saved.
        openTab();
        assertEquals("深圳市", text(R.id.city));
        assertEquals("2", text(R.id.order_number));
        assertEquals("5万~20万", text(R.id.loan_amount));
        assertTrue(opened(R.id.auto_switch) && opened(R.id.youfangSv));
        assertFalse(opened(R.id.baodanSv) || opened(R.id.gongjijinSv));
        click(R.id.auto_switch, "派单开关关闭成功");
        // Switching auto-dispatch off stores status 0.
        assertTrue(stored().contains("\"status\":0"));
    }

    @Test
    public void labelCodesAreReadAndSavedInOrder() {
        // A full record is written through the model first, with a city so that later saves are
        // accepted.
        Map<String, Object> param = new HashMap<>();
        param.put("id", 0);
        param.put("status", 0);
        param.put("city", "广州市");
        param.put("max_count", 3);
        param.put("min_amount", 1);
        param.put("max_amount", 50);
        param.put("min_age", 18);
        param.put("max_age", 60);
        param.put("label", "1,3,7");
        final AtomicReference<String> body = new AtomicReference<>();
        new KxOrderDeliveryModelImpl().setOrderDeliverySettings(param, callback(body));
        await(() -> body.get() != null);

        openTab();
        int[] codes = {R.id.baodanSv, R.id.youfangSv, R.id.youcheSv, R.id.youshebaoSv, R.id.gongjijinSv, R.id.weilidaiSv, R.id.zhimafenSv};
        // Toggle i corresponds to label code i+1, so labels 1, 3 and 7 open the first, third and
        // seventh toggles.
        boolean[] expected = {true, false, true, false, false, false, true};
        for (int i = 0; i < codes.length; i++) {
            assertEquals("label " + (i + 1), expected[i], opened(codes[i]));
        }
        click(R.id.youcheSv, "保存成功");
        click(R.id.weilidaiSv, "保存成功");
        // Turning off code 3 and on code 6 stores "1,6,7", in ascending code order.
        assertTrue(stored(), stored().contains("\"label\":\"1,6,7\""));

        // A record with no label closes every toggle.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof KxExploreFragment) {
                ((KxExploreFragment) f).onGetOrderPushConfigSuccess(new Gson().fromJson("{city:'广州市'}", KxOrderDeliveryInfo.class));
            }
        }
        for (int code : codes) {
            assertFalse(opened(code));
        }
    }

    @Test
    public void rangesAreCheckedAndNothingIsSavedWithoutCity() {
        openTab();
        tab.findViewById(R.id.loan_amount_view).performClick();
        // Positions 10 and 2 give a minimum of 11 and a maximum of 3. The dialog stays open and
        // the label keeps its old range.
        Dialog amount = pick(10, 2, "借款金额范围有误");
        assertTrue(amount.isShowing());
        assertEquals("1万~50万", text(R.id.loan_amount));
        amount.findViewById(R.id.cancel).performClick();

        tab.findViewById(R.id.age_view).performClick();
        // For age, position p maps to 18+p: positions 30 and 29 give 48 over 47, which is refused.
        Dialog age = pick(30, 29, "年龄范围有误");
        assertTrue(age.isShowing());
        // Positions 0 and 0 give 18 to 18, which is accepted. The dialog closes and the label
        // updates, but without a city the save is refused.
        pick(0, 0, "请选择城市");
        assertFalse(age.isShowing());
        assertEquals("18岁~18岁", text(R.id.age));

        // The count never goes below 1, and without a city it is not saved.
        click(R.id.less, "请选择城市");
        assertEquals("1", text(R.id.order_number));
        click(R.id.add, "请选择城市");
        assertEquals("2", text(R.id.order_number));
        // The backend still holds id 0, so none of these edits were saved.
        assertTrue(stored().contains("\"id\":0"));
    }

    /** Starts the main screen and switches to the explore tab, waiting for the settings. */
    private void openTab() {
        main = Robolectric.buildActivity(KxMainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(1).performClick();
        // Runs pending main-looper work, including the tab switch, before the fragment's view is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof KxExploreFragment) {
                tab = f.getView();
            }
        }
        // The count is only shown once the settings have loaded.
        await(() -> text(R.id.order_number).length() > 0);
    }

    private void click(int id, String toast) {
        // Clears the previous toast so that an identical earlier one, such as a repeated save
        // message, cannot satisfy settle.
        ShadowToast.reset();
        tab.findViewById(id).performClick();
        settle(toast);
    }

    /** Turns the open range picker's wheels and confirms. */
    private Dialog pick(int min, int max, String toast) {
        Dialog dialog = null;
        // Dismissed dialogs stay in getShownDialogs, so only a showing one with a min picker is
        // taken, the last such one winning.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.min_picker) != null) {
                dialog = d;
            }
        }
        ((WheelPicker) dialog.findViewById(R.id.min_picker)).setSelectedItemPosition(min, false);
        ((WheelPicker) dialog.findViewById(R.id.max_picker)).setSelectedItemPosition(max, false);
        ShadowToast.reset();
        dialog.findViewById(R.id.confirm).performClick();
        settle(toast);
        return dialog;
    }

    /** Waits for the toast and for every request, a reload after a save included, to be answered. */
    private static void settle(String toast) {
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Both running and queued calls must be zero, so a reload started by a save is also waited
        // for.
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()) && dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0);
        // Lets the main-thread callbacks of the finished requests run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The settings the backend holds, as customer/distribute/info answers. */
    private static String stored() {
        AtomicReference<String> body = new AtomicReference<>();
        // A request that fails leaves body null, because only onSuccess sets it, so the await
        // never ends in success.
        new KxOrderDeliveryModelImpl().selectOrderDeliverySettings(callback(body));
        await(() -> body.get() != null);
        return body.get();
    }

    private static StringCallback callback(AtomicReference<String> body) {
        return new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                body.set(response.body());
            }
        };
    }

    /** The list's row at the position, once the list has loaded. */
    private static View row(RecyclerView list, int position) {
        await(() -> list.getAdapter().getItemCount() > position);
        // Forces an exact 480 by 800 measure and layout so rows exist. Without scrolling, the
        // child index equals the adapter position.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(position);
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private boolean opened(int id) {
        return ((SwitchView) tab.findViewById(id)).isOpened();
    }
}
