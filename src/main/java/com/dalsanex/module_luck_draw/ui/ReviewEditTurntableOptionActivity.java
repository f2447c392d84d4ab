/*
 * Edits one turntable question and its options, then saves it through TurntableDbManager. start
 * passes an existing model, or null for a new one. initView copies model.options into OptionItems
 * numbered by position, and the adapter's add, delete and edit callbacks change only that
 * in-memory list. saveQuestion writes the input into model.question and the option texts back into
 * model.options in list order, then inserts or updates and closes the screen; leaving any other way
 * saves nothing.
 */
package com.dalsanex.module_luck_draw.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.haoyunapp.lib_base.base.BaseActivity;
import com.haoyunapp.lib_common.db.DBHelper.TurntableDBHelper;
import com.dalsanex.module_luck_draw.R;

import core.lib.common.db.TurntableDbManager;
import app.common.base.util.LogUtils;
import app.common.base.util.ToastUtils;
import app.luckdraw.adapter.TurntableOptionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @props 编辑选项
 */
public class ReviewEditTurntableOptionActivity extends BaseActivity {
    public TurntableOptionAdapter adapter;
    public TurntableDBHelper.Model model;
    public List<TurntableOptionAdapter.OptionItem> options;
    public EditText questionInput;

    public static void start(Context activity, TurntableDBHelper.Model model, String rurl) {
        if (activity != null) {
            Intent intent = new Intent(activity, ReviewEditTurntableOptionActivity.class);
            intent.putExtra("rurl", rurl);
            intent.putExtra("model", model);
            activity.startActivity(intent);
        }
    }

    @Override
    public List initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_luck_draw_activity_review_edit_turntable_option;
    }

    public void onClickAddOption(View v) {
        // The new id is the last item's id plus one, so ids 0, 1, 2 give 3; this requires options
        // to be non-empty.
        int nextId = options.get(options.size() - 1).id + 1;
        options.add(new TurntableOptionAdapter.OptionItem(nextId, ""));
        adapter.submitList(options);
    }

    @Override
    public void initView() {
        this.model = getIntent().getParcelableExtra("model");
        if (model == null) {
            // A fresh model is used when none was passed; saveQuestion inserts only when model.id
            // is -1 and updates otherwise.
            model = new TurntableDBHelper.Model();
        }
        options = new ArrayList<>();
        for (int i = 0; i < model.options.size(); i++) {
            String op = model.options.get(i);
            TurntableOptionAdapter.OptionItem optionItem = new TurntableOptionAdapter.OptionItem(i, op);
            options.add(optionItem);
        }
        tvTitle.setText(R.string.module_luck_draw_edit_option);
        RecyclerView rvOption = findViewById(R.id.rv_option);
        adapter = new TurntableOptionAdapter();
        rvOption.setAdapter(adapter);

        questionInput = findViewById(R.id.et_question);
        questionInput.setText(model.question);

        adapter.setDeleteListener(this::removeOption);
        adapter.setEditListener(this::updateOption);
        adapter.setAddClickListener(this::onClickAddOption);
        adapter.submitList(options);
        findViewById(R.id.cv_save).setOnClickListener(this::saveQuestion);
    }

    private void saveQuestion(View v) {
        // model.question is assigned before the empty check, but nothing reaches the database when the
        // check fails.
        model.question = questionInput.getText().toString();
        if (TextUtils.isEmpty(model.question)) {
            ToastUtils.show(getString(R.string.module_luck_draw_input_question));
            return;
        }
        // Options are copied in list order, empty texts included.
        model.options.clear();
        for (TurntableOptionAdapter.OptionItem option : options) {
            model.options.add(option.text);
        }
        if (model.id == -1) {
            TurntableDbManager.getInstance().insert(model);
        } else {
            TurntableDbManager.getInstance().update(model);
        }
        finish();
    }

    private void removeOption(int position, String text) {
        LogUtils.d("点击了删除 " + position + " " + text);
        if (options.size() <= 2) {
            ToastUtils.show(getString(R.string.module_luck_draw_least_two_options));
            return;
        }
        options.remove(position);
        adapter.submitList(options);

    }

    private void updateOption(int position, String text) {
        LogUtils.d("修改了内容 " + position + " " + text);
        // The text is changed in place without calling submitList again; saveQuestion picks it up
        // when it copies the options.
        options.get(position).text = text;
        LogUtils.d("现在的选项是 " + options);
    }
}
