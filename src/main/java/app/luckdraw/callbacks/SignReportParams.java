/*
 * A report field map for SignActivity with its path and the slot "high_sign", filled once in the
 * constructor.
 */
package app.luckdraw.callbacks;

import com.dalsanex.module_luck_draw.ui.SignActivity;

import java.util.HashMap;

public class SignReportParams extends HashMap<String, String> {

    // data
    public final SignActivity activity;

    public SignReportParams(SignActivity activity) {
        this.activity = activity;
        put("path", activity.getPath());
        put("slot_id", "high_sign");
    }
}
