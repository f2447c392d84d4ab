/*
 * Runs a coin toss game. Each tap picks a face, spins and bounces the coin for 3 seconds, and
 * passes the face to ReviewTossCoinEndListener. addResult appends one face as a coloured tile and a 1 or
 * 0 in resultBuffer, and once three faces are present it shows a rating. Starting a toss with
 * three tiles already shown clears them first, so a round is three tosses. The static methods give
 * outside code access to the coin images, the toss button and addResult.
 */
package com.dalsanex.module_luck_draw.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.haoyunapp.lib_base.base.BaseFragment;
import com.dalsanex.module_luck_draw.R;

import app.common.base.util.DensityUtils;
import app.luckdraw.callbacks.ReviewTossCoinUpdater;
import app.luckdraw.callbacks.ReviewTossCoinEndListener;

import java.util.List;
import java.util.Random;

/**
 * @props 抛硬币
 */
@Route(path = "/lock_draw/fragment_review_toss_coin")
public class ReviewTossCoinFragment extends BaseFragment {

    public LinearLayout resultContainer;
    public TextView evaluationText;
    public ImageView tossButton;
    public FrameLayout coinLayout;
    public ImageView coinFront;
    public ImageView coinBack;
    public Random random = new Random();
    /**
     * Holds one character per tile shown, 1 for front and 0 for back, and is cleared together with
     * resultContainer.
     */
    public StringBuffer resultBuffer = new StringBuffer();

    @Override
    public int getLayoutId() {
        return R.layout.module_luck_draw_fragment_review_toss_coin;
    }

    @Override
    public List initPresenter() {
        return null;
    }

    @Override
    public void initView(View view) {
        resultContainer = view.findViewById(R.id.ll_result);
        evaluationText = view.findViewById(R.id.tv_evaluation);
        tossButton = view.findViewById(R.id.iv_toss);
        coinLayout = view.findViewById(R.id.fl_coin);
        coinFront = view.findViewById(R.id.iv_coin_front);
        coinBack = view.findViewById(R.id.iv_coin_back);
        tossButton.setOnClickListener(v -> tossCoin());
    }

    private void tossCoin() {
        // The button is disabled for the toss; nothing in this class enables it again, and
        // getTossButton exposes it to other code.
        tossButton.setClickable(false);
        if (resultContainer.getChildCount() >= 3) {
            clearResults();
        }
        int face = random.nextInt(2);
        float height = coinLayout.getHeight();
        float distance = -height * 1.5f;
        // face is 0 or 1: 0 ends at 18000 degrees, fifty full turns, and 1 at 18180, fifty turns
        // plus a half turn, so the coin ends on the face picked.
        ObjectAnimator rotationY = ObjectAnimator.ofFloat(coinLayout, "rotationY", 0, face * 180 + 360 * 50).setDuration(3_000);
        rotationY.setInterpolator(new AccelerateDecelerateInterpolator());
        rotationY.addUpdateListener(new ReviewTossCoinUpdater(this));
        // The coin rises to 1.5 times its layout height, drops back to two thirds of that and
        // lands at 0; for a 200 px layout that is -300, -200, then 0.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(coinLayout, "translationY", 0, distance, distance / 3 * 2, 0).setDuration(3_000);
        translationY.setInterpolator(new BounceInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(rotationY, translationY);
        animatorSet.addListener(new ReviewTossCoinEndListener(this, face));
        animatorSet.start();
    }

    private void clearResults() {
        evaluationText.setText("");
        resultContainer.removeAllViews();
        resultBuffer.setLength(0);
    }

    public static void addResult(ReviewTossCoinFragment reviewTossCoinFragment, boolean front) {
        reviewTossCoinFragment.addResultView(front);
    }

    private void addResultView(boolean isFront) {
        Context context = resultContainer.getContext();
        TextView item = new TextView(context);
        int size = DensityUtils.dp2px(context, 48f);
        int margin = DensityUtils.dp2px(context, 4f);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.setMargins(margin, 0, margin, 0);
        item.setLayoutParams(lp);
        item.setTextSize(16f);
        item.setText(isFront ? "正" : "反");
        item.setGravity(Gravity.CENTER);
        item.setTextColor(Color.WHITE);
        item.setBackgroundResource(isFront ? R.drawable.module_luck_draw_bg_front_result : R.drawable.module_luck_draw_bg_back_result);
        resultContainer.addView(item);
        resultBuffer.append(isFront ? "1" : "0");
        // Rating runs at three tiles; tossCoin clears at three before a new toss, so in normal
        // play exactly three characters are compared here.
        if (resultContainer.getChildCount() >= 3) {
            String currentResult = resultBuffer.toString();
            String result = "";
            // 三个正面
            if ("111".equals(currentResult)) {
                result = "Excellent!!!";
            } else if ("000".equals(currentResult)) { // 三个反面
                result = "Amazing!!!";
            } else if (currentResult.matches("(1.*|.*1){2}")) { // 至少两个正面
                result = "Nice!";
            } else if (currentResult.matches("(0.*|.*0){2}")) { // 至少两个反面
                result = "Good!";
            }
            // The rating fades in over 200 ms each time three results are reached.
            ObjectAnimator animator = ObjectAnimator.ofFloat(evaluationText, "alpha", 0f, 1f).setDuration(200);
            animator.start();
            evaluationText.setText(result);
        }
    }

    @Override
    public String getPath() {
        return "REVIEW_TOSS_COIN";
    }

    public static ImageView getCoinFront(ReviewTossCoinFragment self) {
        return self.coinFront;
    }

    public static ImageView getCoinBack(ReviewTossCoinFragment self) {
        return self.coinBack;
    }

    public static ImageView getTossButton(ReviewTossCoinFragment self) {
        return self.tossButton;
    }
}
