/*
 * Builds the report map for the prize center page: the activity path read at construction, the
 * slot id page and the action code 300.
 */
package app.luckdraw.callbacks;

import com.dalsanex.module_luck_draw.ui.PrizeCenterActivity;

import java.util.HashMap;

public class PrizeCenterPageReportParams extends HashMap<String, String> {

    public final PrizeCenterActivity activity;

    public PrizeCenterPageReportParams(PrizeCenterActivity activity) {
        this.activity = activity;
        put("path", activity.getPath());
        put("slot_id", "page");
        put("action", "300");
    }
}
