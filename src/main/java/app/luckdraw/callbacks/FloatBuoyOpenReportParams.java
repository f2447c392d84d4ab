/*
 * A report field map for the float buoy dialog, holding its path and the slot "open". Unlike the
 * page report it has no action entry.
 */
package app.luckdraw.callbacks;

import com.dalsanex.module_luck_draw.ui.FloatBuoyRewardDialogActivity;

import java.util.HashMap;

public class FloatBuoyOpenReportParams extends HashMap<String, String> {

    // data
    public final FloatBuoyRewardDialogActivity activity;

    public FloatBuoyOpenReportParams(FloatBuoyRewardDialogActivity activity) {
        this.activity = activity;
        // The path is captured when the map is built. Reusing the map later keeps the old path.
        put("path", activity.getPath());
        put("slot_id", "open");
    }
}
