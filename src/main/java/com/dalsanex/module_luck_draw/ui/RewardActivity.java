/*
 * Dialog screen for one bonus taken from a PatchBonusBean in the intent. It shows the bonus image,
 * title and message, a confirm button that closes it, and a flow ad for the bean's after-close
 * scene. On destroy it reports a click built from this activity.
 */
package com.dalsanex.module_luck_draw.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haoyunapp.lib_base.base.BaseDialogActivity;
import com.haoyunapp.wanplus_api.bean.luck_draw.PatchBonusBean;
import com.dalsanex.module_luck_draw.R;

import app.luckdraw.callbacks.RewardActivityAdListener;
import app.luckdraw.callbacks.RewardActivityReportParams;
import app.base.common.service.AppSdk;
import app.common.image.loader.ImageLoader;

import java.util.List;

public class RewardActivity extends BaseDialogActivity {
    /**
     * Does nothing for a null context; otherwise stores the source path as "rurl", plus the
     * reporting path and the bean, as extras.
     */
    public static void start(Context context, String sourcePath, String path, PatchBonusBean patchBonusBean) {
        if (context != null) {
            Intent intent = new Intent(context, RewardActivity.class);
            intent.putExtra("rurl", sourcePath);
            intent.putExtra("path", path);
            intent.putExtra("patchBonusBean", patchBonusBean);
            context.startActivity(intent);
        }
    }

    @Override
    public List initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_luck_draw_activity_reward;
    }

    @Override
    public String getPath() {
        // Returns the caller-supplied "path" extra, so this one screen reports under whatever path
        // its caller chose, such as "high_signed" from the sign screen.
        return getIntent().getStringExtra("path");
    }

    @Override
    public void initView() {
        PatchBonusBean patchBonusBean = getIntent().getParcelableExtra("patchBonusBean");
        // Without a bean there is nothing to show, so the screen closes at once.
        if (patchBonusBean == null) {
            finish();
            return;
        }
        ImageView iv_reward_img = findViewById(R.id.iv_reward_img);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_desc = findViewById(R.id.tv_desc);
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        LinearLayout ll_ad = findViewById(R.id.ll_ad);
        ImageLoader.with(this).load(patchBonusBean.url).into(iv_reward_img);
        tv_title.setText(patchBonusBean.title);
        tv_desc.setText(patchBonusBean.bonus_msg);
        tv_confirm.setOnClickListener(v -> finish());
        // The flow ad fills ll_ad using the scene id that the caller set on the bean; the sign
        // screen sets it just before launching this screen.
        AppSdk.getAdService().showFlowAd(patchBonusBean.sceneIdPatchBonusAfterClose, this, ll_ad, new RewardActivityAdListener(this));

    }

    @Override
    public void onDestroy() {
        // The report is built and sent before super.onDestroy runs the base teardown.
        AppSdk.getReportService().reportClick(new RewardActivityReportParams(this));
        super.onDestroy();
    }
}
