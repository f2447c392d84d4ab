/*
 * Builds the small "reward is coming" popup. Its content is measured before it is returned, so a
 * caller can centre it with getContentView().getMeasuredWidth() before showing it.
 */
package com.haoyunapp.lib_common.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dalsanex.module_luck_draw.R;

public final class RewardIsComingPopWindow {
    private RewardIsComingPopWindow() {
    }

    public static PopupWindow create(Activity activity) {
        View content = activity.getLayoutInflater().inflate(R.layout.lib_common_pop_reward_is_coming, null);
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
