/*
 * Shows a "what to eat" picker. initView binds the views, writes today's date and makes the random
 * button call toggleRandom. Each press switches between two animated states. While the result
 * panel is hidden, a press picks two different dish indices, fills the two result texts, slides
 * the panel down from above and fades the list out. While the panel is shown, a press slides both
 * texts down together. The end listeners get the fragment and reach its private state through the
 * static accessors, and showResult fills the recipe card from recipeLookup by dish name.
 */
package com.dalsanex.module_luck_draw.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.haoyunapp.lib_base.base.BaseFragment;
import com.dalsanex.module_luck_draw.R;

import app.common.base.util.DateUtils;
import app.luckdraw.callbacks.ReviewFoodFadeEndListener;
import app.luckdraw.callbacks.ReviewFoodRandomEndListener;
import app.luckdraw.callbacks.ReviewFoodReportParams;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

@Route(path = "/lock_draw/fragment_review_food")
public class ReviewFoodFragment extends BaseFragment {

    public LinearLayout listLayout;
    public TextView titleView;
    public TextView subtitleView;
    public CardView cardView;
    public ConstraintLayout clRandom;
    public TextView descriptionView;
    public Random random = new Random();
    /**
     * firstIndex and secondIndex are the indices into dishNames of the title and subtitle names.
     */
    public int firstIndex;
    public int secondIndex;
    public List<String> dishNames;
    /**
     * Maps a dish name to the text shown in descriptionView; a name with no entry gives null.
     */
    public Map<String, String> recipeLookup = new HashMap<>();

    // 供动画回调访问的静态方法
    public static void showResultOf(ReviewFoodFragment fragment, String text) {
        fragment.showResult(text);
    }

    /**
     * The static accessors let the listener classes, which hold only the fragment, read and write
     * its fields.
     */
    public static int getSecondIndex(ReviewFoodFragment fragment) {
        return fragment.secondIndex;
    }

    public static List<String> getDishNames(ReviewFoodFragment fragment) {
        return fragment.dishNames;
    }

    public static Random getRandom(ReviewFoodFragment fragment) {
        return fragment.random;
    }

    public static TextView getTitleView(ReviewFoodFragment fragment) {
        return fragment.titleView;
    }

    public static TextView getSubtitleView(ReviewFoodFragment fragment) {
        return fragment.subtitleView;
    }

    public static int getFirstIndex(ReviewFoodFragment fragment) {
        return fragment.firstIndex;
    }

    /**
     * Returns the stored value, so a caller can use the assignment as an expression.
     */
    public static int setSecondIndex(ReviewFoodFragment fragment, int secondIndex) {
        fragment.secondIndex = secondIndex;
        return secondIndex;
    }

    public static int setFirstIndex(ReviewFoodFragment fragment, int firstIndex) {
        fragment.firstIndex = firstIndex;
        return firstIndex;
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_luck_draw_fragment_review_food;
    }

    @Override
    public void initView(View view) {
        listLayout = view.findViewById(R.id.ll_eat_what);
        TextView dateView = view.findViewById(R.id.tv_date);
        ImageView randomButton = view.findViewById(R.id.iv_btn_random);
        clRandom = view.findViewById(R.id.cl_random);
        titleView = view.findViewById(R.id.tv_random1);
        subtitleView = view.findViewById(R.id.tv_random2);
        cardView = view.findViewById(R.id.cv_make);
        descriptionView = view.findViewById(R.id.tv_make);

        dateView.setText(DateUtils.getTodayText());
        randomButton.setOnClickListener(v -> toggleRandom());
        // The dishes (the keys) and their recipes come from the review_food.json asset.
        try (InputStreamReader reader = new InputStreamReader(getContext().getAssets().open("review_food.json"), "UTF-8")) {
            recipeLookup = new Gson().fromJson(reader, new ReviewFoodReportParams(this).getType());
            dishNames = new ArrayList<>(recipeLookup.keySet());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The card becomes visible first, then gets the recipe text for the given name.
     */
    private void showResult(String text) {
        cardView.setVisibility(View.VISIBLE);
        descriptionView.setText(recipeLookup.get(text));
    }

    private void toggleRandom() {
        if (clRandom.getVisibility() == View.VISIBLE) {
            // 已显示时:两个结果文本一起向下滑动
            int[] randomLocation1 = new int[2];
            titleView.getLocationOnScreen(randomLocation1);
            int[] randomLocation2 = new int[2];
            subtitleView.getLocationOnScreen(randomLocation2);
            // This is the gap between the two texts' top edges on screen. For example, a title at
            // y 400 and a subtitle at y 460 give 60, so both move down 60 px over 300 ms.
            int translationY = Math.abs(randomLocation1[1] - randomLocation2[1]);
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(titleView, "translationY", 0, translationY).setDuration(300);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(subtitleView, "translationY", 0, translationY).setDuration(300);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animator1, animator2);
            // What happens after the slide is left to the listener, which gets this fragment.
            set.addListener(new ReviewFoodRandomEndListener(ReviewFoodFragment.this));
            set.start();
        } else {
            int size = dishNames.size();
            firstIndex = random.nextInt(size);
            // secondIndex keeps its old value unless it equals the new firstIndex; only then is it
            // redrawn until they differ. With five dishes, firstIndex 3 and secondIndex 0 leave
            // secondIndex at 0, while secondIndex 3 would be redrawn.
            while (secondIndex == firstIndex) {
                secondIndex = random.nextInt(size);
            }

            String name1 = dishNames.get(firstIndex);
            titleView.setText(name1);
            subtitleView.setText(dishNames.get(secondIndex));

            // 显示
            int h = clRandom.getHeight();
            // The panel is moved up by its own height before it becomes visible, so it never shows
            // in its final spot before the slide. If the height is zero, it just appears.
            clRandom.setTranslationY(-h);
            clRandom.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(clRandom, "translationY", -h, 0).setDuration(300);
            // The listener gets the first dish name, the one shown in titleView.
            animator.addListener(new ReviewFoodFadeEndListener(ReviewFoodFragment.this, name1));
            animator.start();
            // 淡出
            ObjectAnimator.ofFloat(listLayout, "alpha", 1, 0).setDuration(200).start();
        }

    }

    @Override
    public String getPath() {
        // This page name is separate from the route path in the annotation.
        return "REVIEW_FOOD";
    }

    @Override
    public List initPresenter() {
        // Returns null rather than an empty list; the fragment declares no presenters.
        return null;
    }
}
