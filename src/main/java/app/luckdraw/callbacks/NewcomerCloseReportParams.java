/*
 * Builds the report map for the newcomer close button: the activity path taken at construction,
 * the slot id close_button and the fixed action code 100.
 */
package app.luckdraw.callbacks;

import com.dalsanex.module_luck_draw.ui.NewcomerActivity;

import java.util.HashMap;

public class NewcomerCloseReportParams extends HashMap<String, String> {

    public final NewcomerActivity activity;

    public NewcomerCloseReportParams(NewcomerActivity activity) {
        this.activity = activity;
        put("path", activity.getPath());
        put("slot_id", "close_button");
        put("action", "100");
    }
}
