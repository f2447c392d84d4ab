/*
 * The start (README: mvn -B test -Dtest=StartTest): runs the backend stand-in and the launcher
 * under Robolectric, waits for the home index and prints every text the home screen shows.
 */
package com.dalsanex.module_luck_draw;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy();
    }

    @Test
    public void startShowsHome() {
        main = LuckDrawHomeTest.startHome();
        MainActivity activity = main.get();
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Home screen:");
        for (String text : texts) System.out.println("  " + text);

        assertTrue(texts.contains("集齐4种碎片即可兑换奖品"));
        assertTrue(texts.contains("剩余200份"));
        assertTrue(texts.contains("¥0.3"));
        assertTrue(texts.contains("缺失碎片：1号、2号、3号、4号"));
    }

    /** The texts of every shown TextView under the view, in tree order. */
    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
