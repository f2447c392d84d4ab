/*
 * Builds the click-report map for closing the floating buoy reward dialog: the activity path read
 * at construction and the slot id close.
 */
package app.luckdraw.callbacks;

import com.dalsanex.module_luck_draw.ui.FloatBuoyRewardDialogActivity;

import java.util.HashMap;

public class FloatBuoyCloseReportParams extends HashMap<String, String> {

    public final FloatBuoyRewardDialogActivity activity;

    public FloatBuoyCloseReportParams(FloatBuoyRewardDialogActivity activity) {
        this.activity = activity;
        put("path", activity.getPath());
        put("slot_id", "close");
    }
}
