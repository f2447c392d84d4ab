/*
 * A report field map for LuckDrawFragment's "move_gift" slot holding only its path, with no action
 * entry.
 */
package app.luckdraw.callbacks;

import com.dalsanex.module_luck_draw.ui.LuckDrawFragment;

import java.util.HashMap;

public class MoveGiftReportParams2 extends HashMap<String, String> {

    // data
    public final LuckDrawFragment fragment;

    public MoveGiftReportParams2(LuckDrawFragment fragment) {
        this.fragment = fragment;
        put("path", fragment.getPath());
        put("slot_id", "move_gift");
    }
}
