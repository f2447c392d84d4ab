/*
 * A report field map for LuckDrawFragment with its path and the slot "piece_rule", filled once at
 * construction.
 */
package app.luckdraw.callbacks;

import com.dalsanex.module_luck_draw.ui.LuckDrawFragment;

import java.util.HashMap;

public class PieceRuleReportParams extends HashMap<String, String> {

    // data
    public final LuckDrawFragment fragment;

    public PieceRuleReportParams(LuckDrawFragment fragment) {
        this.fragment = fragment;
        put("path", fragment.getPath());
        put("slot_id", "piece_rule");
    }
}
