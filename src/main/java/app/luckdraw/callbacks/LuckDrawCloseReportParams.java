/*
 * A report field map for the luck draw animation screen holding its path and the slot
 * "close_button", with no action entry.
 */
package app.luckdraw.callbacks;

import com.dalsanex.module_luck_draw.ui.LuckDrawAnimationActivity;

import java.util.HashMap;

public class LuckDrawCloseReportParams extends HashMap<String, String> {

    // data
    public final LuckDrawAnimationActivity activity;

    public LuckDrawCloseReportParams(LuckDrawAnimationActivity activity) {
        this.activity = activity;
        // The path is read once, at construction.
        put("path", activity.getPath());
        put("slot_id", "close_button");
    }
}
