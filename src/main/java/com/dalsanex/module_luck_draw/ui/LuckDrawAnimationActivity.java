/*
 * Draw popup opened by the home's free draw (item id 0, any item) and by an item card's draw
 * button. It shows six prize slots and a flow ad for the pic scene, and a second after opening
 * plays the reward video; LuckDrawAdListener then asks the presenter for patchBonus2. The result
 * runs a cover over the slots for a few laps until it stops on one, and then opens RewardActivity
 * with the piece won. An error toasts and closes. The close
 * button appears after three seconds.
 */
package com.dalsanex.module_luck_draw.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.haoyunapp.lib_base.base.BaseDialogActivity;
import com.haoyunapp.wanplus_api.bean.luck_draw.PatchBonusBean;
import com.dalsanex.module_luck_draw.R;

import app.base.common.service.AppSdk;
import app.common.base.util.ToastUtils;
import app.luckdraw.callbacks.LuckDrawAdListener;
import app.luckdraw.callbacks.LuckDrawAnimUpdater;
import app.luckdraw.callbacks.LuckDrawCloseActionParams;
import app.luckdraw.callbacks.LuckDrawCloseReportParams;
import app.luckdraw.contract.PatchBonusContract;
import app.luckdraw.presenter.PatchBonusPresenter;

import java.util.Collections;
import java.util.List;
import java.util.Random;

public class LuckDrawAnimationActivity extends BaseDialogActivity implements PatchBonusContract.View2 {
    /**
     * Full laps the cover runs before its last one, which stops on the chosen slot.
     */
    private static final int LAPS = 3;

    private PatchBonusContract.Presenter presenter;
    private FrameLayout slotsLayout;
    private ImageView[] itemViews;
    private View coverView;
    private ImageView closeView;
    private ValueAnimator drawAnimator;

    public static View[] getItemViews(LuckDrawAnimationActivity activity) {
        return activity.itemViews;
    }

    public static View getCoverView(LuckDrawAnimationActivity activity) {
        return activity.coverView;
    }

    public static PatchBonusContract.Presenter getPresenter(LuckDrawAnimationActivity activity) {
        return activity.presenter;
    }

    public static void start(Context context, String rurl, String videoSceneId, String picSceneId, int itemId) {
        if (context != null) {
            Intent intent = new Intent(context, LuckDrawAnimationActivity.class);
            intent.putExtra("rurl", rurl);
            intent.putExtra("videoSceneId", videoSceneId);
            intent.putExtra("picSceneId", picSceneId);
            intent.putExtra("itemId", itemId);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_luck_draw_activity_luck_draw_animation;
    }

    @Override
    public String getPath() {
        return "luck_draw_animation";
    }

    @Override
    public List initPresenter() {
        presenter = new PatchBonusPresenter();
        return Collections.singletonList(presenter);
    }

    @Override
    public void initView() {
        String videoSceneId = getIntent().getStringExtra("videoSceneId");
        int itemId = getIntent().getIntExtra("itemId", 0);
        slotsLayout = findViewById(R.id.fl_slots);
        itemViews = new ImageView[]{findViewById(R.id.iv_slot1), findViewById(R.id.iv_slot2), findViewById(R.id.iv_slot3),
                findViewById(R.id.iv_slot4), findViewById(R.id.iv_slot5), findViewById(R.id.iv_slot6)};
        coverView = findViewById(R.id.v_cover);
        closeView = findViewById(R.id.iv_close);
        closeView.setOnClickListener(v -> {
            AppSdk.getReportService().reportClick(new LuckDrawCloseActionParams(this));
            finish();
        });
        // The close button shows up after three seconds, reported once as it does.
        closeView.postDelayed(() -> {
            closeView.setVisibility(View.VISIBLE);
            AppSdk.getReportService().reportClick(new LuckDrawCloseReportParams(this));
        }, 3000);

        LinearLayout adLayout = findViewById(R.id.ll_ad);
        AppSdk.getAdService().showFlowAd(getIntent().getStringExtra("picSceneId"), this, adLayout, null);
        // The slots are on screen for a second before the reward video covers them.
        AppSdk.getAdService().preloadVideoAd(this, videoSceneId);
        coverView.postDelayed(() -> {
            if (!isFinishing()) {
                AppSdk.getAdService().showVideoAd(videoSceneId, this, new LuckDrawAdListener(this, itemId));
            }
        }, 1000);
    }

    @Override
    public void showPatchBonus(PatchBonusBean bean) {
        // The reward screen's flow ad uses this screen's pic scene.
        bean.sceneIdPatchBonusAfterClose = getIntent().getStringExtra("picSceneId");
        int count = itemViews.length;
        int target = new Random().nextInt(count);
        // The cover is a little larger than a slot; the updater centres it by half the difference.
        int offset = coverView.getWidth() - itemViews[0].getWidth();
        coverView.setVisibility(View.VISIBLE);
        drawAnimator = ValueAnimator.ofInt(0, LAPS * count + target).setDuration(3000);
        // The running count is folded into a slot index, so the value always fits the slot array.
        drawAnimator.setEvaluator((TypeEvaluator<Integer>) (fraction, from, to) -> (int) (from + fraction * (to - from)) % count);
        drawAnimator.setInterpolator(new DecelerateInterpolator());
        drawAnimator.addUpdateListener(new LuckDrawAnimUpdater(this, slotsLayout, offset));
        drawAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                RewardActivity.start(LuckDrawAnimationActivity.this, getPath(), "luck_draw_reward", bean);
                finish();
            }
        });
        drawAnimator.start();
    }

    @Override
    public void showPatchBonusError(Throwable throwable) {
        ToastUtils.show(throwable.getMessage());
        finish();
    }

    @Override
    public void onDestroy() {
        // A draw cut short by the close button must not open the reward screen afterwards.
        if (drawAnimator != null) {
            drawAnimator.removeAllListeners();
            drawAnimator.cancel();
        }
        super.onDestroy();
    }

    // Back navigation is disabled on this screen; the close button leaves it
    @Override
    public void onBackPressed() {
    }
}
