/*
 * Redeeming a completed item from its home card (PiecesMallItemCallback, WalletBindCallback,
 * LuckDrawPresenter.cashOut): the direct cash-out when bound, the WeChat authorisation and bind
 * otherwise, and the errors the screen shows as toasts.
 */
package com.dalsanex.module_luck_draw;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;

import com.haoyunapp.wanplus_api.bean.luck_draw.PrizeCenterBean;
import com.haoyunapp.wanplus_api.net.ApiHelper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.dalsanex.module_luck_draw.LuckDrawHomeTest.FIRST;
import static com.dalsanex.module_luck_draw.LuckDrawHomeTest.call;
import static com.dalsanex.module_luck_draw.LuckDrawHomeTest.complete;
import static com.dalsanex.module_luck_draw.LuckDrawHomeTest.completeItem;
import static com.dalsanex.module_luck_draw.LuckDrawHomeTest.home;
import static com.dalsanex.module_luck_draw.LuckDrawHomeTest.params;
import static com.dalsanex.module_luck_draw.LuckDrawHomeTest.row;
import static com.dalsanex.module_luck_draw.LuckDrawHomeTest.startHome;
import static com.dalsanex.module_luck_draw.LuckDrawHomeTest.text;
import static com.dalsanex.module_luck_draw.ui.LuckDrawFragment.getIndexBean;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LuckDrawRedeemTest {
    /**
     * Toast text that a successful redeem from the home card ends with; both success tests wait
     * for it before they check the prize record.
     */
    static final String REDEEMED = "兑换成功，请到礼品中心提现";

    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();
    /**
     * Kept in a field so tearDown can take the home through pause, stop and destroy; it stays null
     * if a test fails before startHome returns.
     */
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy();
    }

    @Test
    public void redeemWhenBoundCashesOutDirectly() {
        // Calls wBind on the backend before the home starts, so the index it loads already reports
        // the account as bound and the tap takes the direct cash-out path without WeChat.
        call(ApiHelper.getRequest().wBind(ApiHelper.getText(params("nickname", "n"))));
        // Item 1 is made complete before the home loads, so its card shows the redeem button that
        // redeem() asserts is visible.
        completeItem(1);
        main = startHome();
        redeem(main.get());
        TestSupport.waitFor("the cash-out toast", () -> REDEEMED.equals(ShadowToast.getTextOfLatestToast()));
        // The cash-out is followed by an index reload; the first row's remaining count reading 199
        // shows the reload reached the card.
        TestSupport.waitFor("the index reload", () -> "剩余199份".equals(text(row(main.get(), R.id.tv_title, FIRST), R.id.tv_remain_number)));
        // The prize record is read from the backend, not the screen: exactly one prize, titled
        // FIRST, with status "1", which the prize center shows as still redeemable.
        List<PrizeCenterBean.Item> prizes = prizes();
        assertEquals(1, prizes.size());
        assertEquals(FIRST, prizes.get(0).title);
        assertEquals("1", prizes.get(0).status);
    }

    @Test
    public void redeemWhenUnboundAuthorisesWeChatAndBindsFirst() {
        completeItem(1);
        // WeChat is installed before the tap; without it the unbound path stops at the install
        // toast, as the third test shows.
        installWeChat();
        main = startHome();
        assertEquals("0", getIndexBean(home(main.get())).bind_stats);
        redeem(main.get());
        TestSupport.waitFor("the cash-out toast", () -> REDEEMED.equals(ShadowToast.getTextOfLatestToast()));
        // bind_stats turning "1" after the reload proves the bind ran as part of this redeem.
        TestSupport.waitFor("the index reload", () -> "1".equals(getIndexBean(home(main.get())).bind_stats));
        assertEquals(1, prizes().size());
    }

    @Test
    public void redeemErrorsShowAsToasts() {
        completeItem(1);
        main = startHome();
        redeem(main.get());
        // With no WeChat installed, the unbound redeem stops at once with the install toast, and
        // no prize is recorded.
        assertEquals("请安装微信APP后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(prizes().isEmpty());

        // Meanwhile the pieces went elsewhere; the card still offers the redeem.
        while (complete(1)) call(ApiHelper.getRequest().bonus2Cash(ApiHelper.getText(params("item_id", 1, "bonus", "0.3"))));
        // Counted after the loop, because each bonus2Cash call in the loop may already have added
        // a prize.
        int prizesBefore = prizes().size();
        installWeChat();
        // Advances 1000 ms before the second tap, as the other tests do before tapping a button
        // again.
        TestSupport.advance(1000);
        redeem(main.get());
        // The backend refuses because item 1 is no longer complete, so the prize count must not
        // change.
        TestSupport.waitFor("the refusal toast", () -> "碎片还没有集齐".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(prizesBefore, prizes().size());
    }

    /** Taps the first item's redeem button and lets the wallet answer. */
    private static void redeem(Activity activity) {
        View button = row(activity, R.id.tv_title, FIRST).findViewById(R.id.cv_redeem_now);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        TestSupport.advance(10);
    }

    /**
     * Registers a package under WeChat's package name with Robolectric's shadow package manager,
     * so package lookups made by the app during this test find it.
     */
    static void installWeChat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Reads the prize record directly from the backend; PrizeCenterTest uses it as well.
     */
    static List<PrizeCenterBean.Item> prizes() {
        return call(ApiHelper.getRequest().patchBonusRecord()).item_list;
    }
}
