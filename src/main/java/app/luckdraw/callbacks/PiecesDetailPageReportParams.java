/*
 * Builds the report map for the pieces detail page: the activity path read at construction, the
 * slot id page and the action code 300.
 */
package app.luckdraw.callbacks;

import com.dalsanex.module_luck_draw.ui.PiecesDetailActivity;

import java.util.HashMap;

public class PiecesDetailPageReportParams extends HashMap<String, String> {

    public final PiecesDetailActivity activity;

    public PiecesDetailPageReportParams(PiecesDetailActivity activity) {
        this.activity = activity;
        put("path", activity.getPath());
        put("slot_id", "page");
        put("action", "300");
    }
}
