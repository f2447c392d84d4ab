/*
 * The launcher: hosts the module's four routed screens (lucky draw, turntable, coin toss, food
 * picker), one tab each, in a container above a row of tabs. The first tab shows at start.
 */
package com.dalsanex.module_luck_draw;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.dalsanex.module_luck_draw.ui.LuckDrawFragment;
import com.dalsanex.module_luck_draw.ui.ReviewFoodFragment;
import com.dalsanex.module_luck_draw.ui.ReviewTossCoinFragment;
import com.dalsanex.module_luck_draw.ui.ReviewTurntableFragment;

/**
 * Wires each id in TAB_IDS to showTab, which marks the matching tab selected and swaps a fresh
 * fragment into the container. A tab's position in TAB_IDS is the number newFragment maps to a
 * screen, so the array and the switch must keep the same order.
 */
public class MainActivity extends FragmentActivity {

    private static final int[] TAB_IDS = {R.id.tv_tab_luck_draw, R.id.tv_tab_turntable,
            R.id.tv_tab_toss_coin, R.id.tv_tab_food};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_luck_draw_activity_main);
        for (int i = 0; i < TAB_IDS.length; i++) {
            // The index is copied to a final local because the click lambda can only capture an
            // effectively final value.
            final int tab = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> showTab(tab));
        }
        showTab(0);
    }

    private void showTab(int tab) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == tab);
        }
        // A new fragment replaces the old one on every tap, even on the tab already shown, so a
        // screen keeps no state across switches.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, newFragment(tab))
                .commit();
    }

    private static Fragment newFragment(int tab) {
        switch (tab) {
            case 1:
                return new ReviewTurntableFragment();
            case 2:
                return new ReviewTossCoinFragment();
            case 3:
                return new ReviewFoodFragment();
            // Tab 0 and any number outside 1 to 3 land here.
            default:
                return new LuckDrawFragment();
        }
    }
}
