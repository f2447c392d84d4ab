/*
 * Fills a radio-button wheel with a stored question's answers and spins it to a random one.
 * initData loads the chosen question into views that initView has looked up, and seeds a default
 * question on first run. The start image launches an eased animation whose listeners receive this
 * fragment, and the static accessors give such code the fragment's wheel state.
 */
package com.dalsanex.module_luck_draw.ui;

import android.animation.ValueAnimator;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.haoyunapp.lib_base.base.BaseFragment;
import com.haoyunapp.lib_common.db.DBHelper.TurntableDBHelper;
import com.dalsanex.module_luck_draw.R;

import app.luckdraw.callbacks.ReviewTurntableEndListener;
import app.luckdraw.callbacks.ReviewTurntableUpdater;
import core.lib.common.db.TurntableDbManager;
import app.common.base.util.SpUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

@Route(path = "/lock_draw/fragment_review_turntable")
public class ReviewTurntableFragment extends BaseFragment {

    public RadioGroup radioGroup;

    // Current animated position of the turntable, used as the start of the next spin
    public int currentValue;

    public TextView questionView;

    /**
     * Question loaded by loadQuestion; its item count sets the range of the spin.
     */
    public TurntableDBHelper.Model question;

    public int itemCount;

    public Random random = new Random();

    /**
     * Ids of the eight wheel slots in slot order; loadQuestion writes item i into slot i and
     * blanks the slots past itemCount.
     */
    public int[] itemIds = {R.id.rb_item1, R.id.rb_item2, R.id.rb_item3, R.id.rb_item4, R.id.rb_item5, R.id.rb_item6,
            R.id.rb_item7, R.id.rb_item8};

    public static int[] getItemIds(ReviewTurntableFragment fragment) {
        return fragment.itemIds;
    }

    public static int getItemCount(ReviewTurntableFragment fragment) {
        return fragment.itemCount;
    }

    public static RadioGroup getRadioGroup(ReviewTurntableFragment fragment) {
        return fragment.radioGroup;
    }

    public static Random getRandom(ReviewTurntableFragment fragment) {
        return fragment.random;
    }

    public static int getCurrentValue(ReviewTurntableFragment fragment) {
        return fragment.currentValue;
    }

    /**
     * Stores the value and also returns it, so a caller can assign and use it in one expression.
     */
    public static int setCurrentValue(ReviewTurntableFragment fragment, int currentValue) {
        fragment.currentValue = currentValue;
        return currentValue;
    }

    /**
     * Disables the tapped view so a spin cannot restart mid-animation, then animates from
     * currentValue to targetIndex + itemCount * 5. With eight items and targetIndex 3 the target is 43,
     * which is 3 modulo 8. Random.nextInt throws IllegalArgumentException when itemCount is 0, so
     * a question with items must be loaded first. The chosen index and the view are handed to the
     * end listener.
     */
    private void startSpin(View view) {
        view.setClickable(false);
        int targetIndex = this.random.nextInt(this.itemCount);
        ValueAnimator animator = ValueAnimator.ofInt(this.currentValue, targetIndex + (this.itemCount * 5)).setDuration(5000L);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.addUpdateListener(new ReviewTurntableUpdater(this));
        animator.addListener(new ReviewTurntableEndListener(this, targetIndex, view));
        animator.start();
    }

    private void loadQuestion() {
        String text;
        // Skips the load when the fragment is detached or has no view, since both are needed
        // below.
        if (getContext() == null || getView() == null) {
            return;
        }
        // An id of -1 means none was ever stored. The default question is then inserted with id 1
        // and that id is saved, so seeding happens only once.
        int checkedId = (int) SpUtils.get(getContext(), "sp_turntable_question_checked_id", -1);
        if (checkedId == -1) {
            checkedId = 1;
            TurntableDbManager.getInstance().insert(new TurntableDBHelper.Model(1, "周六做什么?", Arrays.asList("逛超市", "来顿火锅", "遛娃", "爬山", "玩游戏", "躺尸", "公园散步", "健身锻炼")));
            SpUtils.put(getContext(), "sp_turntable_question_checked_id", 1);
        }
        this.question = TurntableDbManager.getInstance().query(checkedId);
        this.itemCount = this.question.options.size();
        this.questionView.setText(this.question.question);
        // Walks every slot rather than only itemCount, so slots left over from a longer question
        // are cleared to empty text.
        for (int i = 0; i < this.itemIds.length; i++) {
            if (i < this.itemCount) {
                text = this.question.options.get(i);
            } else {
                text = "";
            }
            ((RadioButton) getView().findViewById(this.itemIds[i])).setText(text);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_luck_draw_fragment_review_turntable;
    }

    @Override
    public void initData() {
        // loadQuestion writes into questionView, so initView must have run before this.
        super.initData();
        loadQuestion();
    }

    @Override
    public List initPresenter() {
        return null;
    }

    @Override
    public String getPath() {
        return "REVIEW_TURNTABLE";
    }

    @Override
    public void initView(View view) {
        this.questionView = view.findViewById(R.id.tv_question);
        this.radioGroup = view.findViewById(R.id.rg_turntable);
        view.findViewById(R.id.iv_start).setOnClickListener(this::startSpin);
        view.findViewById(R.id.tv_edit).setOnClickListener(v -> ReviewEditTurntableActivity.start(v.getContext(), getPath()));
    }

}
