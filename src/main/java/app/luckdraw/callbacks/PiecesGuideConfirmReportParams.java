/*
 * Builds the report map for confirming the pieces guide. It uses the same fixed path and slot id
 * as the show report, but action 300.
 */
package app.luckdraw.callbacks;

import java.util.HashMap;

public class PiecesGuideConfirmReportParams extends HashMap<String, String> {

    public final PiecesMallScrollListener guide;

    public PiecesGuideConfirmReportParams(PiecesMallScrollListener guide) {
        this.guide = guide;
        put("path", "new_piece_0.3_guide");
        put("slot_id", "page");
        put("action", "300");
    }
}
