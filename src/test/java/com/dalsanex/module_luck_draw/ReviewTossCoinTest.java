/*
 * The coin-toss tab (job 13): each toss adds a tile showing the face the coin lands on, three
 * tosses give a rating and the next toss starts a new round; and the rating of each kind of round.
 */
package com.dalsanex.module_luck_draw;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsanex.module_luck_draw.ui.ReviewTossCoinFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReviewTossCoinTest {
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();
    private ReviewTossCoinFragment fragment;

    @Before
    public void setUp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = ReviewTurntableTest.openTab(main, R.id.tv_tab_toss_coin);
    }

    /** Tosses once, lets the 3 s toss finish and returns the tiles shown, e.g. "正反". */
    private String toss() {
        fragment.getView().findViewById(R.id.iv_toss).performClick();
        TestSupport.advance(3100);
        LinearLayout tiles = fragment.getView().findViewById(R.id.ll_result);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < tiles.getChildCount(); i++) {
            shown.append(((TextView) tiles.getChildAt(i)).getText());
        }
        return shown.toString();
    }

    private String rating() {
        return ((TextView) fragment.getView().findViewById(R.id.tv_evaluation)).getText().toString();
    }

    @Test
    public void eachTossAddsTheLandedFaceAndThreeGiveARating() {
        for (int count = 1; count <= 3; count++) {
            String tiles = toss();
            assertEquals(count, tiles.length());
            boolean front = fragment.getView().findViewById(R.id.iv_coin_front).getVisibility() == View.VISIBLE;
            assertEquals(front ? '正' : '反', tiles.charAt(count - 1));
            assertEquals(count < 3, rating().isEmpty());
        }
        assertTrue(Arrays.asList("Excellent!!!", "Amazing!!!", "Nice!", "Good!").contains(rating()));

        assertEquals(1, toss().length());
        assertEquals("", rating());
    }

    @Test
    public void ratesEachKindOfRound() {
        // A draw of 0 lands on the front (正), 1 on the back (反).
        fragment.random = new ReviewTurntableTest.Draws(0, 0, 0, 1, 1, 1, 1, 0, 0, 0, 1, 1);
        String[][] rounds = {{"正正正", "Excellent!!!"}, {"反反反", "Amazing!!!"},
                {"反正正", "Nice!"}, {"正反反", "Good!"}};
        for (String[] round : rounds) {
            toss();
            toss();
            assertEquals(round[0], toss());
            assertEquals(round[1], rating());
        }
    }
}
