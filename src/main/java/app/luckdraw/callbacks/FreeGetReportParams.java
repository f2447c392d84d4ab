/*
 * A report field map for LuckDrawFragment with its path and the slot "free_get", filled once at
 * construction.
 */
package app.luckdraw.callbacks;

import com.dalsanex.module_luck_draw.ui.LuckDrawFragment;

import java.util.HashMap;

public class FreeGetReportParams extends HashMap<String, String> {

    // data
    public final LuckDrawFragment fragment;

    public FreeGetReportParams(LuckDrawFragment fragment) {
        this.fragment = fragment;
        put("path", fragment.getPath());
        put("slot_id", "free_get");
    }
}
