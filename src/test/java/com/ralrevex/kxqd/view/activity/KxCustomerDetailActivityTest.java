/*
 * Robolectric test that follows one order through the customer tab. The lent list starts empty,
 * and an order bought through the order-detail helpers then joins it. Its row opens the customer
 * detail screen, where the return passes a terms dialog and a reason dialog before the order is
 * refunded and leaves the list. The backend is reset first, and the result is checked against the
 * backend's log line and against a detail fed in by hand.
 */
package com.ralrevex.kxqd.view.activity;

import static com.ralrevex.kxqd.KxTestSupport.await;
import static com.ralrevex.kxqd.KxTestSupport.logLine;
import static com.ralrevex.kxqd.view.activity.KxOrderDetailActivityTest.dialogView;
import static com.ralrevex.kxqd.view.activity.KxOrderDetailActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralrevex.kxqd.KxTestSupport;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.bean.KxCustomerData;
import com.ralrevex.kxqd.view.fragment.KxCustomerFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KxCustomerDetailActivityTest {

    @Before
    public void setUp() {
        KxTestSupport.resetBackend();
    }

    @Test
    public void aBoughtOrderJoinsTheListAndReturningItTakesAReasonRefundsItAndTakesItOff() {
        KxTestSupport.signIn("13900000001", 1);
        KxMainActivity main = KxCustomerFragmentTest.customersTab();
        main.findViewById(R.id.right_view).performClick(); // not lent yet: empty
        RecyclerView list = main.findViewById(R.id.customer_recycler_view);
        // The single row carrying title_text is the empty page; a customer row is told apart later
        // by its nickname view.
        await(() -> list.getAdapter().getItemCount() == 1 && row(list, 0).findViewById(R.id.title_text) != null);
        KxOrderDetailActivityTest.snatch("1001", R.id.snatch_order);
        dialogView(R.id.snatch_order).performClick();
        await(() -> row(list, 0).findViewById(R.id.nickname) != null);
        row(list, 0).performClick();
        // The detail screen is built from the intent the row click started, as the system would
        // start it.
        KxCustomerDetailActivity a = Robolectric.buildActivity(KxCustomerDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TextView phone = a.findViewById(R.id.telephone);
        // The detail loads in the background, so the masked number is awaited before the name is
        // read.
        await(() -> "137****0001".equals(phone.getText().toString()));
        assertEquals("张先生", ((TextView) a.findViewById(R.id.name)).getText().toString());

        a.findViewById(R.id.return_order).performClick();
        Dialog terms = ShadowDialog.getLatestDialog();
        // The amount shown here is the one the log line below reports as refunded.
        assertEquals("40.0", ((TextView) terms.findViewById(R.id.amount)).getText().toString());
        terms.findViewById(R.id.return_order).performClick();
        // Without the agreement ticked, the return button only toasts.
        assertEquals("是否同意退单协议", ShadowToast.getTextOfLatestToast());
        terms.findViewById(R.id.agreement_checkbox).performClick();
        terms.findViewById(R.id.return_order).performClick();
        // Accepting the terms brings up a further dialog whose read button leads on to the reason
        // dialog.
        dialogView(R.id.read).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        reasons.findViewById(R.id.return_order).performClick();
        // The reason dialog also refuses to submit until a radio button is checked.
        assertEquals("请选择一个退单原因", ShadowToast.getTextOfLatestToast());
        RadioGroup group = reasons.findViewById(R.id.return_reason);
        group.check(group.getChildAt(group.getChildCount() - 1).getId()); // "other" carries no id: 99
        reasons.findViewById(R.id.return_order).performClick();

        await(() -> "已退单".equals(((TextView) a.findViewById(R.id.return_order)).getText().toString()));
        // The refund matches the 40.0 in the terms dialog, and the reason is the last button's.
        assertTrue(logLine("customer/goods/cancel").matches("customer/goods/cancel user 10001 order \\d+ refunded 40.00 reason 99"));
        // After the return the list falls back to the empty page.
        await(() -> list.getAdapter().getItemCount() == 1 && row(list, 0).findViewById(R.id.title_text) != null);
        // A detail without a number still fills the page.
        a.onGetCustomerDetailSuccess(new Gson().fromJson("{data:{nickname:'王女士'}}", KxCustomerData.class));
        // With no telephone in the answer, the number field is left empty rather than masked.
        assertEquals("", phone.getText().toString());
        assertEquals("王女士", ((TextView) a.findViewById(R.id.name)).getText().toString());
    }
}
