/*
 * Builds the click-report map for the shake gift: the fragment's path at construction time and the
 * fixed slot id move_gift.
 */
package app.luckdraw.callbacks;

import java.util.HashMap;

public class MoveGiftReportParams extends HashMap<String, String> {

    public final ShakeSensorListener listener;

    public MoveGiftReportParams(ShakeSensorListener listener) {
        this.listener = listener;
        put("path", listener.fragment.getPath());
        put("slot_id", "move_gift");
    }
}
