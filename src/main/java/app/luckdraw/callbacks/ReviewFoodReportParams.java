/*
 * A Gson TypeToken subclass that captures the type HashMap<String, String> for deserializing; the
 * fragment is only stored.
 */
package app.luckdraw.callbacks;

import com.google.gson.reflect.TypeToken;
import com.dalsanex.module_luck_draw.ui.ReviewFoodFragment;

import java.util.HashMap;

public class ReviewFoodReportParams extends TypeToken<HashMap<String, String>> {

    public final ReviewFoodFragment fragment;

    public ReviewFoodReportParams(ReviewFoodFragment fragment) {
        this.fragment = fragment;
    }
}
