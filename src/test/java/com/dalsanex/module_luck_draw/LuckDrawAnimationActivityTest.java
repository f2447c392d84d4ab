/*
 * Draw popup (job 4): the free draw (item 0) and one item's draw play the reward video, call
 * patchBonus2, run the cover over the prize slots and open the reward screen with the piece the
 * backend granted; an aborted or failed video toasts and closes the popup.
 */
package com.dalsanex.module_luck_draw;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.dalsanex.module_luck_draw.ui.LuckDrawAnimationActivity;
import com.dalsanex.module_luck_draw.ui.RewardActivity;
import com.haoyunapp.wanplus_api.bean.luck_draw.LuckDrawIndexBean;
import com.haoyunapp.wanplus_api.net.ApiHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.IntStream;

import app.common.base.util.ViewUtils;
import app.luckdraw.callbacks.LuckDrawAdListener;
import static com.dalsanex.module_luck_draw.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Each draw popup is started from a bare activity and then built from the recorded intent. Piece
 * counts are re-read from the index before and after each draw to find what it granted.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckDrawAnimationActivityTest {
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();

    private static LuckDrawAnimationActivity openDraw(int itemId) {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // Item id 0 asks for the free draw; any other id draws for that item.
        LuckDrawAnimationActivity.start(launcher, "luck_draw", "all_video", "all_pic", itemId);
        return Robolectric.buildActivity(LuckDrawAnimationActivity.class, started(LuckDrawAnimationActivity.class)).setup().get();
    }

    /** Pieces held per item id, as the index tells. */
    private static Map<Integer, Integer> piecesPerItem() {
        // Each call sends a fresh index request, so two calls around a draw see the counts before
        // and after it. For example, patch_list {2, 0, 1, 0} sums to 3.
        Map<Integer, Integer> pieces = new HashMap<>();
        for (LuckDrawIndexBean.Item item : ApiHelper.getRequest().luckDrawIndex().blockingFirst().item_list) {
            pieces.put(item.item_id, IntStream.of(item.patch_list).sum());
        }
        return pieces;
    }

    @Test
    public void freeDrawAndItemDrawShowThePieceTheBackendGranted() {
        // The draw for item 3 runs after the free draw and takes its own before map, so a piece
        // from the free draw does not count for it.
        for (int itemId : new int[]{0, 3}) {
            Map<Integer, Integer> before = piecesPerItem();
            LuckDrawAnimationActivity draw = openDraw(itemId);
            View cover = LuckDrawAnimationActivity.getCoverView(draw);
            TestSupport.advance(1000);   // the video plays and patchBonus2 goes out
            // Robolectric's choreographer moves the clock itself, so the cover's laps run to their
            // end as the result arrives.
            TestSupport.waitFor("draw result", draw::isFinishing);
            // The cover is still visible, on the slot where it stopped, after the popup finishes.
            assertEquals(View.VISIBLE, cover.getVisibility());

            Rect coverRect = ViewUtils.getRelativeRect((View) cover.getParent(), cover);
            // The cover is larger than a slot and centred on it. With a cover 120 wide and a slot
            // 100 wide, half is 10, so a cover at left 90 sits on a slot at left 100. The first
            // slot's width, and the same half, are used for every slot and for both axes.
            int half = (cover.getWidth() - LuckDrawAnimationActivity.getItemViews(draw)[0].getWidth()) / 2;
            boolean onSlot = false;
            for (View slot : LuckDrawAnimationActivity.getItemViews(draw)) {
                Rect slotRect = ViewUtils.getRelativeRect((View) cover.getParent(), slot);
                // A slot of zero width has not been laid out and never counts as a match.
                onSlot |= slotRect.width() > 0 && coverRect.left == slotRect.left - half && coverRect.top == slotRect.top - half;
            }
            assertTrue("cover stops on a slot", onSlot);

            RewardActivity reward = Robolectric.buildActivity(RewardActivity.class, started(RewardActivity.class)).setup().get();
            Map<Integer, Integer> after = piecesPerItem();
            int granted = 0;
            // Exactly one item may gain exactly one piece, and every other count must stay the
            // same. granted stays 0 when no item gained, which fails the check below.
            for (int id : after.keySet()) {
                if (after.get(id) - before.get(id) == 1) granted = id;
                else assertEquals(before.get(id), after.get(id));
            }
            assertTrue("one piece granted", granted > 0);
            // The free draw may grant any item's piece; the item draw grants only its own.
            if (itemId != 0) assertEquals(itemId, granted);
            // The index list is read at granted - 1, so item ids run from 1 in list order.
            LuckDrawIndexBean.Item item = ApiHelper.getRequest().luckDrawIndex().blockingFirst().item_list.get(granted - 1);
            assertEquals(item.title, ((TextView) reward.findViewById(R.id.tv_title)).getText().toString());
            // The description names the piece number, 1 to 4, as in 获得3号碎片.
            assertTrue(((TextView) reward.findViewById(R.id.tv_desc)).getText().toString().matches("获得[1-4]号碎片"));
        }
    }

    @Test
    public void abortedOrFailedVideoClosesWithoutDrawing() {
        LuckDrawAnimationActivity draw = openDraw(2);
        LuckDrawAdListener video = new LuckDrawAdListener(draw, 2);
        // onRewardVerify(false) followed by onSuccess takes the abort path: the abort tip shows
        // and the popup finishes.
        video.onRewardVerify(false);
        video.onSuccess();
        assertEquals(draw.getString(R.string.lib_common_reward_video_abort_tips), ShadowToast.getTextOfLatestToast());
        assertTrue(draw.isFinishing());

        draw = openDraw(2);
        new LuckDrawAdListener(draw, 2).onError();
        assertEquals(draw.getString(R.string.lib_common_reward_video_failed_tips), ShadowToast.getTextOfLatestToast());
        assertTrue(draw.isFinishing());
        TestSupport.advance(1000);   // a finishing popup plays no video of its own
        // Neither attempt granted anything: item 2 still holds no pieces after the clock has run
        // on.
        assertEquals(0, (int) piecesPerItem().get(2));
        assertFalse(LuckDrawAnimationActivity.getCoverView(draw).getVisibility() == View.VISIBLE);
    }
}
