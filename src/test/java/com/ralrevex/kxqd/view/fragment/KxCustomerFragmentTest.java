/*
 * Robolectric tests for the customers tab of the main screen: calling a customer and opening the
 * customer detail. The tests reuse the dialog and row helpers from the order-detail tests.
 * customersTab() is public so other test classes can open the tab with its first page already
 * loaded.
 */
package com.ralrevex.kxqd.view.fragment;

import static com.ralrevex.kxqd.KxTestSupport.await;
import static com.ralrevex.kxqd.view.activity.KxOrderDetailActivityTest.dialogText;
import static com.ralrevex.kxqd.view.activity.KxOrderDetailActivityTest.dialogView;
import static com.ralrevex.kxqd.view.activity.KxOrderDetailActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrevex.kxqd.KxTestSupport;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.view.activity.KxCustomerDetailActivity;
import com.ralrevex.kxqd.view.activity.KxMainActivity;
import com.ralrevex.kxqd.view.activity.KxOrderDetailActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KxCustomerFragmentTest {

    @Before
    public void setUp() {
        KxTestSupport.resetBackend();
    }

    /** The main screen on its customers tab, once the first page is in. */
    public static KxMainActivity customersTab() {
        // Each call builds a new main screen.
        KxMainActivity main = Robolectric.buildActivity(KxMainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(2).performClick();
        // Waits both for the tab's list view to exist and for its adapter to hold at least one
        // customer.
        await(() -> main.findViewById(R.id.customer_recycler_view) != null
                && ((RecyclerView) main.findViewById(R.id.customer_recycler_view)).getAdapter().getItemCount() > 0);
        return main;
    }

    @Test
    public void customersTabListsLentOrdersCallsTheCustomerAndOpensTheDetail() {
        KxTestSupport.signIn("13900000001", 1);
        KxMainActivity main = customersTab();
        RecyclerView list = main.findViewById(R.id.customer_recycler_view);
        assertEquals("林先生", ((TextView) row(list, 0).findViewById(R.id.nickname)).getText().toString());
        row(list, 0).findViewById(R.id.contact_customer).performClick();
        // Tapping contact first shows the customer's number in a tip dialog. Only the confirm
        // button starts the dial.
        assertEquals("13700000012", dialogText(R.id.tip_text));
        dialogView(R.id.confirm).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        // The intent only opens the dialer with the number filled in; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000012", dial.getDataString());

        row(list, 0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(KxCustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Built from the recorded intent, because Robolectric does not launch the detail screen.
        Activity lent = Robolectric.buildActivity(KxCustomerDetailActivity.class, detail).setup().get();
        // The detail loads asynchronously, so the test polls until the name appears.
        await(() -> "林先生".equals(((TextView) lent.findViewById(R.id.name)).getText().toString()));
        lent.findViewById(R.id.return_order).performClick();
        // Returning an order is refused once the loan has been paid out.
        assertEquals("已放款不能退单", ShadowToast.getTextOfLatestToast());
    }
}
