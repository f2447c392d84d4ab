/*
 * Builds the report map for the newcomer page itself: the activity's path read once in the
 * constructor and the slot id page.
 */
package app.luckdraw.callbacks;

import com.dalsanex.module_luck_draw.ui.NewcomerActivity;

import java.util.HashMap;

public class NewcomerPageReportParams extends HashMap<String, String> {

    public final NewcomerActivity activity;

    public NewcomerPageReportParams(NewcomerActivity activity) {
        this.activity = activity;
        put("path", activity.getPath());
        put("slot_id", "page");
    }
}
