/*
 * A string map of report fields for a RewardActivity. The constructor fills it once with the page
 * path, the slot "page" and the action "300".
 */
package app.luckdraw.callbacks;

import com.dalsanex.module_luck_draw.ui.RewardActivity;

import java.util.HashMap;

public class RewardActivityReportParams extends HashMap<String, String> {

    // data
    public final RewardActivity activity;

    public RewardActivityReportParams(RewardActivity activity) {
        this.activity = activity;
        // The activity must be non-null. The path is read only once, so later changes to it never
        // reach this map.
        put("path", activity.getPath());
        put("slot_id", "page");
        put("action", "300");
    }
}
