/*
 * A report field map for the luck draw screen's close button. It holds the path, the slot
 * "close_button" and the action "100".
 */
package app.luckdraw.callbacks;

import com.dalsanex.module_luck_draw.ui.LuckDrawAnimationActivity;

import java.util.HashMap;

public class LuckDrawCloseActionParams extends HashMap<String, String> {

    // data
    public final LuckDrawAnimationActivity activity;

    public LuckDrawCloseActionParams(LuckDrawAnimationActivity activity) {
        this.activity = activity;
        // This shares its path and slot with LuckDrawCloseReportParams. Only the action entry
        // tells the two apart.
        put("path", activity.getPath());
        put("slot_id", "close_button");
        put("action", "100");
    }
}
