/*
 * The prize center (PrizeCenterActivity, opened from the home's iv_prize_center): lists the won
 * prizes, redeems one with status "1" through the wallet and PrizeCenterPresenter.cashOut (direct
 * when bound, through WeChat otherwise), ignores taken ones and shows tv_tips when empty, an empty
 * reload clearing the rows.
 */
package com.dalsanex.module_luck_draw;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalsanex.module_luck_draw.ui.PrizeCenterActivity;
import com.haoyunapp.wanplus_api.bean.luck_draw.PrizeCenterBean;
import com.haoyunapp.wanplus_api.net.ApiHelper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static com.dalsanex.module_luck_draw.LuckDrawHomeTest.FIRST;
import static com.dalsanex.module_luck_draw.LuckDrawHomeTest.call;
import static com.dalsanex.module_luck_draw.LuckDrawHomeTest.completeItem;
import static com.dalsanex.module_luck_draw.LuckDrawHomeTest.home;
import static com.dalsanex.module_luck_draw.LuckDrawHomeTest.params;
import static com.dalsanex.module_luck_draw.LuckDrawHomeTest.row;
import static com.dalsanex.module_luck_draw.LuckDrawHomeTest.startHome;
import static com.dalsanex.module_luck_draw.TestSupport.started;
import static com.dalsanex.module_luck_draw.LuckDrawHomeTest.text;
import static com.dalsanex.module_luck_draw.LuckDrawRedeemTest.installWeChat;
import static com.dalsanex.module_luck_draw.LuckDrawRedeemTest.prizes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PrizeCenterTest {
    /**
     * Toast shown when a prize is cashed out from the prize center; its 0.3 matches the bonus that
     * winFirstItem redeems.
     */
    static final String PAID = "提现成功，0.3元已到账";

    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();
    private ActivityController<MainActivity> main;
    /**
     * Both screens are kept so tearDown can destroy the prize center first, as it was started
     * last, and the home after it.
     */
    private ActivityController<PrizeCenterActivity> center;

    @After
    public void tearDown() {
        if (center != null) center.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
    }

    @Test
    public void prizeCenterListsAndRedeemsWonPrize() {
        // Binds the account first, so the prize center opens with bind_stats "1" and cashes out
        // without WeChat.
        call(ApiHelper.getRequest().wBind(ApiHelper.getText(params("nickname", "n"))));
        winFirstItem();
        Activity activity = openPrizeCenter("1");
        // A row for status "1" shows the redeem label; while rows are listed, the tips stay
        // hidden.
        View prize = waitForPrize(activity, "立即兑换");
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.tv_tips).getVisibility());

        prize.findViewById(R.id.cv_btn).performClick();
        TestSupport.waitFor("the cash-out toast", () -> PAID.equals(ShadowToast.getTextOfLatestToast()));
        // The cash-out moves the prize to status "2".
        assertEquals("2", prizes().get(0).status);

        // Coming back reloads the list: the prize is taken and its button does nothing.
        center.pause().resume();
        // After the reload the row shows the taken label for status "2".
        prize = waitForPrize(activity, "已领取");
        // Counts the WalletProvider log entries before the tap; the same count afterwards shows
        // the taken prize's button started no exchange.
        int exchanges = ShadowLog.getLogsForTag("WalletProvider").size();
        TestSupport.advance(1000);
        prize.findViewById(R.id.cv_btn).performClick();
        assertEquals(exchanges, ShadowLog.getLogsForTag("WalletProvider").size());
    }

    @Test
    public void unboundRedeemNeedsWeChatThenBindsAndCashesOut() {
        winFirstItem();
        Activity activity = openPrizeCenter("0");
        View button = waitForPrize(activity, "立即兑换").findViewById(R.id.cv_btn);
        button.performClick();
        // Lets the wallet answer before the toast is checked.
        TestSupport.advance(10);
        assertEquals("请安装微信APP后重试", ShadowToast.getTextOfLatestToast());
        // The refused attempt leaves the prize at status "1", still redeemable.
        assertEquals("1", prizes().get(0).status);

        installWeChat();
        TestSupport.advance(1000);
        button.performClick();
        TestSupport.waitFor("the cash-out toast", () -> PAID.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", prizes().get(0).status);
        // The index now reports the account as bound, so the WeChat step also bound it.
        assertEquals("1", call(ApiHelper.getRequest().luckDrawIndex()).bind_stats);
    }

    @Test
    public void emptyPrizeCenterShowsTips() {
        Activity activity = openPrizeCenter("0");
        // With no prize won, the list is empty and the tips appear.
        TestSupport.waitFor("the tips", () -> activity.findViewById(R.id.tv_tips).getVisibility() == View.VISIBLE);
    }

    @Test
    public void emptyReloadClearsTheRowsAndTheirTapsDoNothing() {
        winFirstItem();
        PrizeCenterActivity activity = (PrizeCenterActivity) openPrizeCenter("0");
        View button = waitForPrize(activity, "立即兑换").findViewById(R.id.cv_btn);
        // showPrizeCenter is called directly with a new PrizeCenterBean; afterwards the tips show
        // and the adapter has no rows.
        activity.showPrizeCenter(new PrizeCenterBean());   // the reload finds every prize gone
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_tips).getVisibility());
        assertEquals(0, activity.adapter.getItemCount());
        TestSupport.advance(1000);
        button.performClick();
        // No toast has appeared earlier in this test, so null means tapping the removed row's
        // button did nothing visible.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Redeems a complete first item, which leaves a prize waiting in the prize center. */
    private static void winFirstItem() {
        completeItem(1);
        // bonus2Cash for the completed item 1 with a bonus of 0.3 moves it into the prize center
        // as a prize with status "1".
        call(ApiHelper.getRequest().bonus2Cash(ApiHelper.getText(params("item_id", 1, "bonus", "0.3"))));
    }

    /** Taps the home's prize center button and starts the screen it asks for. */
    private Activity openPrizeCenter(String bindStats) {
        main = startHome();
        home(main.get()).getView().findViewById(R.id.iv_prize_center).performClick();
        Intent intent = started(PrizeCenterActivity.class);
        // The prize center receives the home's bind_stats as a string extra, and each caller
        // states the value it expects.
        assertEquals(bindStats, intent.getStringExtra("bind_stats"));
        // Stored in the field so tearDown destroys this screen.
        center = Robolectric.buildActivity(PrizeCenterActivity.class, intent).setup();
        return center.get();
    }

    private static View waitForPrize(Activity activity, String button) {
        // Waits for the FIRST row's button to show the expected label, then looks the row up again
        // because the list may have rebound its views in the meantime.
        TestSupport.waitFor("the prize row", () -> button.equals(text(row(activity, R.id.tv_prize_name, FIRST), R.id.tv_btn)));
        return row(activity, R.id.tv_prize_name, FIRST);
    }
}
