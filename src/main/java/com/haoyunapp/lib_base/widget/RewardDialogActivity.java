/*
 * Popup that shows the coins just granted ("+coin"), an optional extra line, a confirm button
 * and a close button that both close it, and a flow ad for the given scene. It reports under the
 * pop type its caller names.
 */
package com.haoyunapp.lib_base.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.haoyunapp.lib_base.base.BaseDialogActivity;
import com.dalsanex.module_luck_draw.R;

import app.base.common.service.AppSdk;

public class RewardDialogActivity extends BaseDialogActivity {

    public static void start(Context context, String rurl, String popType, String coin, String sceneId, String extra) {
        if (context != null) {
            Intent intent = new Intent(context, RewardDialogActivity.class);
            intent.putExtra("rurl", rurl);
            intent.putExtra("popType", popType);
            intent.putExtra("coin", coin);
            intent.putExtra("sceneId", sceneId);
            intent.putExtra("extra", extra);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.lib_base_activity_reward_dialog;
    }

    @Override
    public String getPath() {
        return getIntent().getStringExtra("popType");
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_coin)).setText(getString(R.string.lib_base_reward_coin, getIntent().getStringExtra("coin")));
        // The extra line is only shown when the caller gave one.
        String extra = getIntent().getStringExtra("extra");
        TextView extraText = findViewById(R.id.tv_extra);
        extraText.setText(extra);
        extraText.setVisibility(TextUtils.isEmpty(extra) ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> finish());
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        FrameLayout adLayout = findViewById(R.id.fl_ad);
        AppSdk.getAdService().loadFlowAd(true, false, getIntent().getStringExtra("sceneId"), this, adLayout, null);
    }
}
