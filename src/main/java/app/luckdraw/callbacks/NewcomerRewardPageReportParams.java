/*
 * Builds the report map for the newcomer reward page, filled once in the constructor with the
 * activity path, the slot id page and the action code 300.
 */
package app.luckdraw.callbacks;

import com.dalsanex.module_luck_draw.ui.NewcomerRewardActivity;

import java.util.HashMap;

public class NewcomerRewardPageReportParams extends HashMap<String, String> {

    public final NewcomerRewardActivity activity;

    public NewcomerRewardPageReportParams(NewcomerRewardActivity activity) {
        this.activity = activity;
        put("path", activity.getPath());
        put("slot_id", "page");
        put("action", "300");
    }
}
