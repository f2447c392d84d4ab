/*
 * The lucky-draw home (LuckDrawFragment in MainActivity) against the backend stand-in: the index
 * (notice, pager, item cards, countdown), piece detail, the rules page and the pieces guide, and
 * the rules of the piece cards and the pager. Also holds the helpers the redeem and prize center
 * tests share.
 */
package com.dalsanex.module_luck_draw;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsanex.module_luck_draw.ui.LuckDrawFragment;
import com.dalsanex.module_luck_draw.ui.NewcomerActivity;
import com.dalsanex.module_luck_draw.ui.NewcomerRewardActivity;
import com.dalsanex.module_luck_draw.ui.PiecesDetailActivity;
import com.haoyunapp.lib_common.indicator.ViewPagerIndicator;
import com.haoyunapp.lib_common.widget.CustomNestedScrollView;
import com.haoyunapp.wanplus_api.bean.luck_draw.LuckDrawIndexBean;
import com.haoyunapp.wanplus_api.bean.luck_draw.NewcomerDataBean;
import com.haoyunapp.wanplus_api.net.ApiHelper;

import app.luckdraw.adapter.PiecesAdapter;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static com.dalsanex.module_luck_draw.ui.LuckDrawFragment.getIndexBean;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static com.dalsanex.module_luck_draw.TestSupport.started;
import static org.junit.Assert.assertTrue;

/**
 * Every test reaches the home through startHome, which waits until the first card shows. Backend
 * requests go through ApiHelper with blockingFirst, so the test sets up and reads piece counts
 * synchronously around the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckDrawHomeTest {
    /**
     * This is the title of the first item card; its row showing on screen is the sign that the
     * index has loaded.
     */
    static final String FIRST = "0.3元现金红包";

    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();
    /**
     * Kept in a field so that tearDown can close the home even when an assertion fails mid-test;
     * it is null when a test never started it.
     */
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy();
    }

    @Test
    public void homeShowsIndexPagerAndCards() {
        main = startHome();
        View view = home(main.get()).getView();
        assertEquals("集齐4种碎片即可兑换奖品", text(view, R.id.nv_notice));
        // 5 items: a page of 4 and a page of 1, one indicator dot each.
        ViewPager pager = view.findViewById(R.id.vp_pieces);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((ViewPagerIndicator) view.findViewById(R.id.vpi_pieces)).getChildCount());
        // The first page's RecyclerView holds the first 4 of the 5 cards.
        assertEquals(4, ((RecyclerView) row(main.get(), R.id.tv_title, FIRST).getParent()).getAdapter().getItemCount());

        View card = row(main.get(), R.id.tv_title, "1元现金红包");
        // This item starts with no pieces: all four are listed as missing, the draw button shows
        // and the redeem button is INVISIBLE.
        assertEquals("剩余100份", text(card, R.id.tv_remain_number));
        assertEquals("缺失碎片：1号、2号、3号、4号", text(card, R.id.tv_desc));
        assertEquals("¥1", text(card, R.id.tv_money));
        assertEquals(View.VISIBLE, card.findViewById(R.id.iv_mantle3).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.cv_luck_draw).getVisibility());
        assertEquals(View.INVISIBLE, card.findViewById(R.id.cv_redeem_now).getVisibility());
        assertTrue(text(view, R.id.tv_day).matches("\\d\\d") && text(view, R.id.tv_seconds).matches("\\d\\d"));
    }

    @Test
    public void countdownShowsDigitsAndReloadsAtZero() {
        main = startHome();
        LuckDrawFragment home = home(main.get());
        View view = home.getView();
        LuckDrawIndexBean bean = getIndexBean(home);
        // 2 days 3 h 4 min 5 s is 172800 + 10800 + 240 + 5 = 183845 seconds, shown as 02 days and
        // 03:04, with the seconds counting down from 05.
        bean.activity_time = 2 * 86400 + 3 * 3600 + 4 * 60 + 5;
        home.showLuckDrawIndex(bean);
        TestSupport.waitFor("the countdown", () -> "03:04".equals(text(view, R.id.tv_hour) + ":" + text(view, R.id.tv_minute)));
        assertEquals("02", text(view, R.id.tv_day));
        // The seconds may have ticked while polling, so any value from 01 to 05 passes.
        assertTrue(text(view, R.id.tv_seconds).matches("0[1-5]"));

        bean.activity_time = 1;
        home.showLuckDrawIndex(bean);
        // At 1 second the countdown reaches zero and the fragment loads a new index. This shows as
        // a new bean object whose day reads 02 again.
        TestSupport.waitFor("the reload at zero", () -> getIndexBean(home) != bean && "02".equals(text(view, R.id.tv_day)));
        assertTrue(getIndexBean(home).activity_time > 86400);
    }

    @Test
    public void cardShowsMissingPiecesMantlesAndButtonAndPagerPagesFourItems() {
        main = startHome();
        LuckDrawFragment home = home(main.get());
        LuckDrawIndexBean bean = getIndexBean(home);
        // The first item holds only pieces 1 and 3, leaving pieces 2 and 4 at 0. The second,
        // titled 1元现金红包, holds one of each.
        bean.item_list.get(0).patch_list = new int[]{2, 0, 1, 0};
        bean.item_list.get(1).patch_list = new int[]{1, 1, 1, 1};
        // 4 items make one page.
        bean.item_list = new ArrayList<>(bean.item_list.subList(0, 4));
        // Keeping only the first 4 items, in a new list, leaves a single pager page. The cards
        // change only after showLuckDrawIndex, hence the wait.
        home.showLuckDrawIndex(bean);
        TestSupport.waitFor("the new cards", () -> "缺失碎片：2号、4号".equals(text(row(main.get(), R.id.tv_title, FIRST), R.id.tv_desc)));
        assertEquals(1, ((ViewPager) home.getView().findViewById(R.id.vp_pieces)).getAdapter().getCount());

        View card = row(main.get(), R.id.tv_title, FIRST);
        int[] mantles = {R.id.iv_mantle1, R.id.iv_mantle2, R.id.iv_mantle3, R.id.iv_mantle4};
        int[] shown = {View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE};
        // A mantle covers each missing piece: VISIBLE over pieces 2 and 4, INVISIBLE over the held
        // pieces 1 and 3.
        for (int i = 0; i < 4; i++) assertEquals(shown[i], card.findViewById(mantles[i]).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.cv_luck_draw).getVisibility());

        View complete = row(main.get(), R.id.tv_title, "1元现金红包");
        assertEquals("碎片收集完成，快去兑换!", text(complete, R.id.tv_desc));
        for (int mantle : mantles) assertEquals(View.INVISIBLE, complete.findViewById(mantle).getVisibility());
        assertEquals(View.INVISIBLE, complete.findViewById(R.id.cv_luck_draw).getVisibility());
        assertEquals(View.VISIBLE, complete.findViewById(R.id.cv_redeem_now).getVisibility());

        // Cards tapped while their list is being cleared do nothing.
        ((PiecesAdapter) ((RecyclerView) card.getParent()).getAdapter()).submitList(null);
        // Called before the taps so that started(i -> true) below looks only at starts the taps
        // make. The list has already been cleared with submitList(null) while the card views are
        // still in hand.
        started(i -> false);
        card.findViewById(R.id.cv_detail).performClick();
        card.findViewById(R.id.cv_luck_draw).performClick();
        complete.findViewById(R.id.cv_redeem_now).performClick();
        assertNull(started(i -> true));
    }

    @Test
    public void detailShowsCountsPerPiece() {
        // Three item-3 draws happen before the home starts, each blocking until its answer
        // arrives. The counts are then read back from the index rather than assumed.
        for (int i = 0; i < 3; i++) call(ApiHelper.getRequest().patchBonus(ApiHelper.getText(params("item_id", 3))));
        int[] counts = pieces(3);
        main = startHome();
        // The card titled 5元现金红包 is the one for item 3.
        row(main.get(), R.id.tv_title, "5元现金红包").findViewById(R.id.cv_detail).performClick();
        PiecesDetailActivity detail = Robolectric.buildActivity(PiecesDetailActivity.class,
                started(PiecesDetailActivity.class)).setup().get();
        // The detail fills in asynchronously; an empty first label means it has not arrived yet.
        TestSupport.waitFor("the detail", () -> text(detail.getWindow().getDecorView(), R.id.tv_mantle1).length() > 0);
        int[] ids = {R.id.tv_mantle1, R.id.tv_mantle2, R.id.tv_mantle3, R.id.tv_mantle4};
        for (int i = 0; i < 4; i++) {
            // Each label reads N号碎片：C张, for example 2号碎片：1张 when piece 2 is held once.
            assertEquals((i + 1) + "号碎片：" + counts[i] + "张", text(detail.getWindow().getDecorView(), ids[i]));
        }
    }

    @Test
    public void rulesOpenFromHomeAndNewcomerScreens() {
        // All three screens open the same rules page with an ACTION_VIEW intent on the server's
        // rules.html.
        String rules = backend.server.getUrl() + "rules.html";
        main = startHome();
        home(main.get()).getView().findViewById(R.id.iv_rules).performClick();
        assertEquals(rules, started(i -> Intent.ACTION_VIEW.equals(i.getAction())).getDataString());

        NewcomerActivity.launch(main.get(), "luck_draw", new NewcomerDataBean("v", "c", "f", "cf", 0));
        Activity newcomer = Robolectric.buildActivity(NewcomerActivity.class, started(NewcomerActivity.class)).setup().get();
        newcomer.findViewById(R.id.tv_rules).performClick();
        assertEquals(rules, started(i -> Intent.ACTION_VIEW.equals(i.getAction())).getDataString());

        // The newcomer reward screen is launched with the answer to a first-piece request for item
        // 1.
        NewcomerRewardActivity.launch(main.get(), "new_gift", call(ApiHelper.getRequest().firstPatchBonus(ApiHelper.getText(params("item_id", 1)))));
        Activity reward = Robolectric.buildActivity(NewcomerRewardActivity.class, started(NewcomerRewardActivity.class)).setup().get();
        reward.findViewById(R.id.tv_rules).performClick();
        assertEquals(rules, started(i -> Intent.ACTION_VIEW.equals(i.getAction())).getDataString());
    }

    @Test
    public void completeFirstItemShowsGuideOnce() {
        // Completing item 1 before the home starts makes the guide appear on load.
        completeItem(1);
        main = startHome();
        Activity activity = main.get();
        LuckDrawFragment home = home(activity);
        CustomNestedScrollView scroll = home.getView().findViewById(R.id.cnsv_content);
        // The condition moves the clock 20 ms on each poll, so the home can keep running while the
        // test waits for the guide.
        TestSupport.waitFor("the guide", () -> {
            TestSupport.advance(20);
            return activity.findViewById(R.id.tv_confirm) != null;
        });
        // While the guide shows, the content has scrolled down and user touch scrolling is
        // refused; confirming lets it scroll again.
        assertTrue(scroll.getScrollY() > 0);
        assertFalse(userScrolls(scroll));
        // Showing the guide is reported with action=100, and confirming it with action=300.
        assertTrue(reported("action=100"));

        activity.findViewById(R.id.tv_confirm).performClick();
        assertNull(activity.findViewById(R.id.tv_confirm));
        assertTrue(reported("action=300"));
        assertTrue(userScrolls(scroll));

        // A reload does not show it again.
        LuckDrawIndexBean before = getIndexBean(home);
        home.onRefresh();
        TestSupport.waitFor("the reload", () -> getIndexBean(home) != before);
        TestSupport.advance(1000);
        assertNull(activity.findViewById(R.id.tv_confirm));
    }

    private static boolean userScrolls(CustomNestedScrollView scroll) {
        // Asks the scroll view whether it would accept a vertical nested scroll started by touch,
        // with its content child as both child and target. False means user scrolling is blocked.
        return scroll.onStartNestedScroll(scroll.getChildAt(0), scroll.getChildAt(0),
                ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
    }

    private static boolean reported(String action) {
        // Scans the log lines under the ReportService tag for one that names the guide and this
        // action.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ReportService")) {
            if (item.msg.contains("new_piece_0.3_guide") && item.msg.contains(action)) return true;
        }
        return false;
    }

    // ---- helpers shared with LuckDrawRedeemTest and PrizeCenterTest ----

    /** Starts the launcher and waits until the home shows the backend's items. */
    static ActivityController<MainActivity> startHome() {
        // setup() takes the activity to resumed, but the index answers asynchronously, so the test
        // polls for the first card.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor("the home index", () -> row(main.get(), R.id.tv_title, FIRST) != null);
        return main;
    }

    static LuckDrawFragment home(Activity activity) {
        // The home is the fragment in fl_container; the cast fails if another fragment sits there.
        return (LuckDrawFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** The shown list row holding a TextView with this id and text, or null. */
    static View row(Activity activity, int id, String text) {
        // Climbs from the matching TextView up to the RecyclerView's direct child, the whole card
        // row.
        View view = find(activity.getWindow().getDecorView(), id, text);
        while (view != null && !(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private static View find(View view, int id, String text) {
        // isShown is false when this view or any ancestor is not VISIBLE, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) return null;
        // A view with this id is cast to TextView, so the id must belong to a TextView.
        if (view.getId() == id && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The text of the TextView with this id under parent; "" while there is no parent. */
    static String text(View parent, int id) {
        // A null parent yields "", so polling conditions such as the one for the new cards can run
        // before the row exists.
        if (parent == null) return "";
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static Map<String, Object> params(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        // Arguments come in key, value pairs: params("item_id", 3) gives {item_id=3}. A later
        // duplicate key overwrites an earlier one.
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    static <T> T call(io.reactivex.Observable<T> request) {
        // Blocks until the request's first item arrives. An error from the request is rethrown,
        // and an empty one throws NoSuchElementException.
        return request.blockingFirst();
    }

    static int[] pieces(int itemId) {
        // Sends a fresh index request each time, so the counts are current; an unknown id fails
        // with AssertionError.
        for (LuckDrawIndexBean.Item item : call(ApiHelper.getRequest().luckDrawIndex()).item_list) {
            if (item.item_id == itemId) return item.patch_list;
        }
        throw new AssertionError("no item " + itemId);
    }

    static boolean complete(int itemId) {
        // Complete means every count is above 0, so {1, 0, 2, 1} is not complete.
        for (int count : pieces(itemId)) if (count <= 0) return false;
        return true;
    }

    /** Draws the item's pieces until it has every one. */
    static void completeItem(int itemId) {
        while (!complete(itemId)) call(ApiHelper.getRequest().patchBonus(ApiHelper.getText(params("item_id", itemId))));
    }
}
