/*
 * The food-picker tab (job 14): today's date, a press shows two different dishes and the first
 * one's recipe, the next press rolls on (the second dish moves up, a new one comes second); and
 * the redraw when a draw repeats the other dish.
 */
package com.dalsanex.module_luck_draw;

import android.view.View;
import android.widget.TextView;

import com.dalsanex.module_luck_draw.ui.ReviewFoodFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReviewFoodTest {
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();
    private MainActivity main;
    private String today;
    private ReviewFoodFragment fragment;

    @Before
    public void setUp() {
        today = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = ReviewTurntableTest.openTab(main, R.id.tv_tab_food);
    }

    private String text(int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** Presses the random button and lets the 300 ms animations finish. */
    private void press() {
        fragment.getView().findViewById(R.id.iv_btn_random).performClick();
        TestSupport.advance(400);
    }

    @Test
    public void showsTodayTwoDishesAndTheRecipeThenRollsOn() throws IOException {
        String date = text(R.id.tv_date);
        String now = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date());
        assertTrue(date, date.equals(today) || date.equals(now));
        Map<String, String> recipes;
        try (InputStreamReader in = new InputStreamReader(main.getAssets().open("review_food.json"), "UTF-8")) {
            recipes = new Gson().fromJson(in, new TypeToken<Map<String, String>>() { }.getType());
        }

        assertEquals(View.GONE, fragment.getView().findViewById(R.id.cv_make).getVisibility());
        press();
        String first = text(R.id.tv_random1);
        String second = text(R.id.tv_random2);
        assertTrue(recipes.containsKey(first) && recipes.containsKey(second));
        assertNotEquals(first, second);
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.cv_make).getVisibility());
        assertEquals(recipes.get(first), text(R.id.tv_make));

        press();
        assertEquals(second, text(R.id.tv_random1));
        assertTrue(recipes.containsKey(text(R.id.tv_random2)));
        assertNotEquals(second, text(R.id.tv_random2));
        assertEquals(recipes.get(second), text(R.id.tv_make));
    }

    @Test
    public void redrawsWhenTheTwoDishesWouldBeTheSame() {
        // First press: 0 for the first dish repeats the second (0 at start), so 0 again, then 5.
        // Second press: dish 5 moves up; 5 again repeats it, then 2.
        fragment.random = new ReviewTurntableTest.Draws(0, 0, 5, 5, 2);
        press();
        assertEquals(Arrays.asList(fragment.dishNames.get(0), fragment.dishNames.get(5)),
                Arrays.asList(text(R.id.tv_random1), text(R.id.tv_random2)));
        press();
        assertEquals(Arrays.asList(fragment.dishNames.get(5), fragment.dishNames.get(2)),
                Arrays.asList(text(R.id.tv_random1), text(R.id.tv_random2)));
    }
}
