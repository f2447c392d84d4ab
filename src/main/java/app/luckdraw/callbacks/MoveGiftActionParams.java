/*
 * A report field map for LuckDrawFragment's "move_gift" slot with its path and the action "100".
 */
package app.luckdraw.callbacks;

import com.dalsanex.module_luck_draw.ui.LuckDrawFragment;

import java.util.HashMap;

public class MoveGiftActionParams extends HashMap<String, String> {

    // data
    public final LuckDrawFragment fragment;

    public MoveGiftActionParams(LuckDrawFragment fragment) {
        this.fragment = fragment;
        // This shares its path and slot with MoveGiftReportParams2. Only the action entry tells
        // them apart.
        put("path", fragment.getPath());
        put("slot_id", "move_gift");
        put("action", "100");
    }
}
