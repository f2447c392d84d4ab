/*
 * Builds the click-report map for a newcomer close button: the activity's path read at
 * construction and the slot id close_button.
 */
package app.luckdraw.callbacks;

import com.dalsanex.module_luck_draw.ui.NewcomerActivity;

import java.util.HashMap;

public class CloseButtonReportParams extends HashMap<String, String> {

    public final NewcomerActivity activity;

    public CloseButtonReportParams(NewcomerActivity activity) {
        this.activity = activity;
        put("path", activity.getPath());
        put("slot_id", "close_button");
    }
}
