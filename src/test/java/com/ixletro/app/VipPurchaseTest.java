/*
 * Covers paying for a VIP plan from two screens: the upgrade screen reached through the VIP page's
 * Renew button, and the plan list reached from a tier card. Each test starts the program with
 * VipTest.startProgram and, where needed, signs a user in with plan 3201 through VipTest.signIn.
 * It then taps a plan and a row of the pay-channel dialog, and checks the orders the backend
 * recorded. In that dialog, row 0 leads to payType "201" and row 1 to payType "301". Success or
 * refusal is judged by which requests appear and by the VIP id UserManager keeps.
 */
package com.ixletro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.app.data.utils.UserManager;
import com.ixletro.app.vpn.ui.user.SignInActivity;
import com.ixletro.app.vpn.ui.user.UpgradeActivity;
import com.ixletro.app.vpn.ui.user.VipActivity;
import com.ixletro.app.vpn.ui.user.VipPlanListActivity;
import com.ixletro.backend.BackendStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Buying or renewing a VIP plan on the upgrade and plan-list screens. */
@RunWith(RobolectricTestRunner.class)
public class VipPurchaseTest {
    /**
     * Set by each test through VipTest.startProgram and stopped after it.
     */
    private BackendStandIn server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    static View row(RecyclerView list, int position) {
        // A measure spec of 0 is UNSPECIFIED with size 0. The layout then sets a 1080 × 6000 px
        // frame, so rows further down than a screen height get bound.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 6000);
        // Null when the position has no laid-out row; the assertion turns that into a failure
        // naming the position.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The latest showing dialog that holds the view (a loading dialog may have been shown after it). */
    static Dialog latestDialog(int viewId) throws InterruptedException {
        // Matches on a view id instead of taking ShadowDialog's latest dialog, with a 30 000 ms
        // limit.
        return AppTest.showingDialog(d -> d.findViewById(viewId) != null, 30_000);
    }

    /** A silver user on the VIP page taps Renew: the upgrade screen, past the sign-in check. */
    private UpgradeActivity openRenewal(String name) throws Exception {
        server = VipTest.startProgram();
        VipTest.signIn(server, name, 3201);
        VipActivity vip = VipTest.openFromDrawer(R.id.actionVip);
        VipTest.await(server, () -> vip.getCurrentVip() != null, 30_000);
        View renew = vip.findViewById(R.id.btnRenewal);
        assertEquals(View.VISIBLE, renew.getVisibility());
        renew.performClick();
        Intent next = AppTest.nextStartedActivity(5_000);
        assertEquals(UpgradeActivity.class.getName(), next.getComponent().getClassName());
        // The upgrade screen must be started with operate 2. Because getIntExtra defaults to 0, a
        // missing extra fails this check.
        assertEquals(2, next.getIntExtra("operate", 0));
        return AppTest.follow(next);
    }

    /** The plan 3203 (SVIP 3 months, 24.99 against 3 x 9.99) chosen on the upgrade screen: its pay dialog. */
    private Dialog choosePlan(UpgradeActivity upgrade) throws Exception {
        RecyclerView plans = upgrade.findViewById(R.id.recycler);
        // Waits for all four plans. The plans request must carry type "3", the same value as the
        // VIP id 3 that these users keep.
        AppTest.idleFor(() -> plans.getAdapter().getItemCount() == 4, 30_000);
        assertEquals(VipTest.seen(server), 4, plans.getAdapter().getItemCount());
        assertEquals("3", server.lastRequest("GET /users/vip/plans").params.get("type"));
        // Position 3 is the fourth and last plan, "SVIP 3 months", whose pay dialog the tests use.
        View plan = row(plans, 3);
        assertEquals("SVIP 3 months", ((TextView) plan.findViewById(R.id.textName)).getText().toString());
        assertEquals(upgrade.getString(R.string.account_upgrade_unit_monthly_save_format, "5"),
                ((TextView) plan.findViewById(R.id.textSave)).getText().toString());
        plan.performClick();
        return latestDialog(R.id.recycler);
    }

    @Test
    public void upgradeScreenGooglePlayOrderIsCancelledWhenBillingAnswersUnpaid() throws Exception {
        UpgradeActivity upgrade = openRenewal("renew@example.com");
        Dialog channels = choosePlan(upgrade);
        // Row 0 is the Google Play channel; the resulting order must carry planId 3203 and payType
        // 201.
        row(channels.findViewById(R.id.recycler), 0).performClick();

        // Waiting for the order update means the order was both created and then closed, and its
        // status must be "3".
        VipTest.await(server, () -> server.log().contains("POST /users/order/update"), 30_000);
        BackendStandIn.Recorded order = server.lastRequest("POST /users/order");
        assertEquals("3203", order.params.get("planId"));
        assertEquals("201", order.params.get("payType"));
        assertEquals("3", server.lastRequest("POST /users/order/update").params.get("status"));
        AppTest.idleFor(() -> false, 500);
        // Log entries are compared whole, so only an exact "POST /users/vip" entry fails this
        // check. After the fixed 500 ms idle the VIP id must still be 3.
        assertFalse(server.log().toString(), server.log().contains("POST /users/vip"));
        assertEquals(3, UserManager.obtainInstance().getVipId());
    }

    @Test
    public void upgradeScreenQrOrderShowsSuccessOnceThePaymentServiceConfirms() throws Exception {
        UpgradeActivity upgrade = openRenewal("qr@example.com");
        Dialog channels = choosePlan(upgrade);
        // Row 1 is the QR channel, which creates the order with payType 301.
        row(channels.findViewById(R.id.recycler), 1).performClick();

        VipTest.await(server, () -> server.log().contains("POST /users/order"), 30_000);
        Dialog qr = latestDialog(R.id.imageCode);
        assertTrue(((ImageView) qr.findViewById(R.id.imageCode)).getDrawable() instanceof BitmapDrawable);
        // The QR dialog shows the plan's 24.99 price with the ￥ sign.
        assertEquals("￥24.99", ((TextView) qr.findViewById(R.id.textMoney)).getText().toString());
        BackendStandIn.Recorded created = server.lastRequest("POST /users/order");
        assertEquals("301", created.params.get("payType"));

        // the test confirms the payment as the payment service would; the dialog's 10 s check sees it
        String orderNo = VipTest.call(server, "GET", "/users/orders", created.token).getJSONArray("items")
                .getJSONObject(0).getString("no");
        // The order number comes from the first item of the user's order list, fetched with the
        // token the order was created with. markPaid must succeed for the dialog's next check to
        // find the order paid.
        assertTrue(server.markPaid(orderNo));
        // The 20 000 ms limit spans two of the dialog's 10 s checks, so a check that ran just
        // before markPaid still leaves time for the next one.
        VipTest.await(server, () -> !qr.isShowing(), 20_000);
        BackendStandIn.Recorded check = server.lastRequest("GET /pay/query");
        // The dialog's check must send the same order number and payType 301.
        assertEquals(orderNo, check.params.get("orderNo"));
        assertEquals("301", check.params.get("payType"));
        String success = upgrade.getString(R.string.dialog_pay_success, "SVIP 3 months");
        // Success is found by searching each showing dialog's view tree for dialog_pay_success
        // filled with the plan name.
        VipTest.await(server, () -> AppTest.showingDialog(
                d -> OrderTest.shows(d.getWindow().getDecorView(), success)) != null, 5_000);
    }

    @Test
    public void planListScreenGooglePlayOrderNeverEnablesVip() throws Exception {
        server = VipTest.startProgram();
        VipTest.signIn(server, "planlist@example.com", 3201);
        VipActivity vip = VipTest.openFromDrawer(R.id.actionVip);
        RecyclerView cards = vip.findViewById(R.id.recycler);
        // A signed-in silver user sees two tier cards; the signed-out test expects three.
        VipTest.await(server, () -> cards.getAdapter().getItemCount() == 2, 30_000);
        row(cards, 0).findViewById(R.id.btnConfirm).performClick();
        Intent next = AppTest.nextStartedActivity(5_000);
        // Card 0's confirm button opens the plan list, not the upgrade screen.
        assertEquals(VipPlanListActivity.class.getName(), next.getComponent().getClassName());
        VipPlanListActivity list = AppTest.follow(next);

        RecyclerView plans = list.findViewById(R.id.recycler);
        AppTest.idleFor(() -> plans.getAdapter().getItemCount() == 4, 30_000);
        assertEquals(VipTest.seen(server), 4, plans.getAdapter().getItemCount());
        View plan = row(plans, 3);
        assertTrue(VipTest.seen(server), server.log().contains("GET /users/vip/plans"));
        plan.performClick();
        Dialog channels = latestDialog(R.id.recycler);
        row(channels.findViewById(R.id.recycler), 0).performClick();

        VipTest.await(server, () -> server.log().contains("POST /users/order"), 30_000);
        BackendStandIn.Recorded created = server.lastRequest("POST /users/order");
        assertEquals("3203", created.params.get("planId"));
        assertEquals("201", created.params.get("payType"));
        // The order that the backend holds must carry purchaseId "sku_3203".
        assertEquals("sku_3203", VipTest.call(server, "GET", "/users/orders", created.token).getJSONArray("items")
                .getJSONObject(0).getString("purchaseId"));
        // the billing stand-in ends the flow USER_CANCELED: this screen only drops its purchase
        // subscription (GooglePlayBillingNewActivity.onPurchasesUpdated); nothing confirms the order
        AppTest.idleFor(() -> false, 2_000);
        // After a full 2 s idle no "POST /users/vip" entry may appear, and the user keeps VIP id
        // 3.
        assertFalse(server.log().toString(), server.log().contains("POST /users/vip"));
        assertEquals(3, UserManager.obtainInstance().getVipId());
    }

    @Test
    public void signedOutAChannelTapOpensSignInAndCreatesNoOrder() throws Exception {
        server = VipTest.startProgram();
        VipActivity vip = VipTest.openFromDrawer(R.id.actionVip);
        RecyclerView cards = vip.findViewById(R.id.recycler);
        // With no signed-in user the VIP page shows three cards, and card 1's confirm button opens
        // the plan list.
        VipTest.await(server, () -> cards.getAdapter().getItemCount() == 3, 30_000);
        row(cards, 1).findViewById(R.id.btnConfirm).performClick();
        VipPlanListActivity list = AppTest.follow(AppTest.nextStartedActivity(5_000));
        RecyclerView plans = list.findViewById(R.id.recycler);
        VipTest.await(server, () -> plans.getAdapter().getItemCount() == 4, 30_000);
        row(plans, 3).performClick();
        Dialog channels = latestDialog(R.id.recycler);
        row(channels.findViewById(R.id.recycler), 0).performClick();

        // Choosing a channel while signed out starts SignInActivity. The fixed 500 ms idle gives a
        // stray order request time to show before the test asserts none was sent.
        Intent next = AppTest.nextStartedActivity(5_000);
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        AppTest.idleFor(() -> false, 500);
        assertFalse(server.log().contains("POST /users/order"));
    }
}
