/*
 * Builds the report map for the pieces guide being shown. It uses a fixed path rather than a
 * screen's path, with the slot id page and action 100.
 */
package app.luckdraw.callbacks;

import java.util.HashMap;

public class PiecesGuideShowReportParams extends HashMap<String, String> {

    public final PiecesMallScrollListener guide;

    public PiecesGuideShowReportParams(PiecesMallScrollListener guide) {
        this.guide = guide;
        put("path", "new_piece_0.3_guide");
        put("slot_id", "page");
        put("action", "100");
    }
}
