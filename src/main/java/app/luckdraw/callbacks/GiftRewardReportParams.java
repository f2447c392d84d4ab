/*
 * A report field map for LuckDrawFragment with its path and the slot "gift_reward", filled once at
 * construction.
 */
package app.luckdraw.callbacks;

import com.dalsanex.module_luck_draw.ui.LuckDrawFragment;

import java.util.HashMap;

public class GiftRewardReportParams extends HashMap<String, String> {

    // data
    public final LuckDrawFragment fragment;

    public GiftRewardReportParams(LuckDrawFragment fragment) {
        this.fragment = fragment;
        put("path", fragment.getPath());
        put("slot_id", "gift_reward");
    }
}
