/*
 * The turntable tab (job 11): the default question is seeded once, a spin lands on an option, and
 * the landing rule (the target or one past it, wrapping to the first option). Draws is a Random
 * giving fixed draws, shared with the coin-toss and food tests.
 */
package com.dalsanex.module_luck_draw;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalsanex.module_luck_draw.ui.ReviewTurntableFragment;
import com.haoyunapp.lib_common.db.DBHelper.TurntableDBHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import app.common.base.util.SpUtils;
import core.lib.common.db.TurntableDbManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReviewTurntableTest {
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();

    /** A Random whose nextInt answers the given draws in turn. */
    public static class Draws extends Random {
        private final int[] draws;
        private int next;

        public Draws(int... draws) {
            this.draws = draws;
        }

        @Override
        public int nextInt(int bound) {
            return draws[next++];
        }
    }

    /** Starts the app and opens one of its tabs; returns the fragment shown. */
    @SuppressWarnings("unchecked")
    public static <T> T openTab(MainActivity activity, int tabId) {
        activity.findViewById(tabId).performClick();
        TestSupport.advance(0);
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private static String slot(ReviewTurntableFragment fragment, int index) {
        return ((RadioButton) fragment.getView().findViewById(fragment.itemIds[index])).getText().toString();
    }

    @Test
    public void seedsDefaultQuestionOnceAndSpinsOntoAnOption() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReviewTurntableFragment fragment = openTab(activity, R.id.tv_tab_turntable);
        assertEquals("周六做什么?", fragment.questionView.getText().toString());
        assertEquals("逛超市", slot(fragment, 0));
        assertEquals("健身锻炼", slot(fragment, 7));

        fragment = openTab(activity, R.id.tv_tab_turntable);
        List<TurntableDBHelper.Model> stored = TurntableDbManager.getInstance().query();
        assertEquals(1, stored.size());
        assertEquals("周六做什么?", fragment.questionView.getText().toString());

        fragment.getView().findViewById(R.id.iv_start).performClick();
        TestSupport.advance(7000);
        RadioGroup group = fragment.getView().findViewById(R.id.rg_turntable);
        RadioButton landed = fragment.getView().findViewById(group.getCheckedRadioButtonId());
        assertTrue(stored.get(0).options.contains(landed.getText().toString()));
        assertTrue(fragment.getView().findViewById(R.id.iv_start).isClickable());
    }

    @Test
    public void landsOnTargetOrOneStepPastWrappingToFirst() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TurntableDBHelper.Model three = new TurntableDBHelper.Model(-1, "吃什么?", Arrays.asList("面", "饭", "粥"));
        TurntableDbManager.getInstance().insert(three);
        SpUtils.put(activity, "sp_turntable_question_checked_id", three.id);
        ReviewTurntableFragment fragment = openTab(activity, R.id.tv_tab_turntable);
        assertEquals("粥", slot(fragment, 2));
        assertEquals("", slot(fragment, 3));
        assertEquals("", slot(fragment, 7));
        RadioGroup group = fragment.getView().findViewById(R.id.rg_turntable);
        int[] ids = fragment.itemIds;

        // Each spin draws the target, then 0 (stay) or 1 (one step on).
        fragment.random = new Draws(1, 0, 0, 1, 2, 1);
        fragment.getView().findViewById(R.id.iv_start).performClick();
        TestSupport.advance(5100);
        assertEquals(ids[1], group.getCheckedRadioButtonId());

        fragment.getView().findViewById(R.id.iv_start).performClick();
        TestSupport.advance(5100);
        assertEquals(ids[0], group.getCheckedRadioButtonId());
        TestSupport.advance(1000);
        assertEquals(ids[1], group.getCheckedRadioButtonId());

        // The last option plus one step wraps to the first, not to a blank slot.
        fragment.getView().findViewById(R.id.iv_start).performClick();
        TestSupport.advance(5100);
        assertEquals(ids[2], group.getCheckedRadioButtonId());
        TestSupport.advance(1000);
        assertEquals(ids[0], group.getCheckedRadioButtonId());
    }
}
