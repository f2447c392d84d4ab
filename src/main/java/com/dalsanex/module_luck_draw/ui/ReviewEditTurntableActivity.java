/*
 * Lists the saved turntable questions from TurntableDbManager and marks one as checked; the
 * model.id of the checked question is kept in SpUtils under sp_turntable_question_checked_id. Every
 * change writes the database or that key, and then refreshList rebuilds the whole list from the
 * database. onResume does the same, so edits saved in ReviewEditTurntableOptionActivity show on
 * return. The delete listener is served by onItemDelete, and a tap on a row by onItemSelected,
 * which moves the check mark.
 */
package com.dalsanex.module_luck_draw.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;

import com.haoyunapp.lib_base.base.BaseActivity;
import com.haoyunapp.lib_common.db.DBHelper.TurntableDBHelper;
import com.haoyunapp.wanplus_api.bean.luck_draw.ItemTurntableEditBean;
import com.dalsanex.module_luck_draw.R;

import core.lib.common.db.TurntableDbManager;
import app.common.base.util.SpUtils;
import app.common.base.util.ToastUtils;
import app.luckdraw.adapter.TurntableQuestionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @props 编辑选项列表
 */
public class ReviewEditTurntableActivity extends BaseActivity {
    public List<ItemTurntableEditBean> items;
    public TurntableQuestionAdapter adapter;

    public static void start(Context activity, String rurl) {
        if (activity != null) {
            Intent intent = new Intent(activity, ReviewEditTurntableActivity.class);
            intent.putExtra("rurl", rurl);
            activity.startActivity(intent);
        }
    }

    @Override
    public List initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_luck_draw_activity_review_edit_turntable;
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.module_luck_draw_edit_turntable));
        RecyclerView rvTurntableQuestion = findViewById(R.id.rv_turntable_question);
        CardView cvAdd = findViewById(R.id.cv_add);
        adapter = new TurntableQuestionAdapter();
        rvTurntableQuestion.setAdapter(adapter);
        adapter.setEditListener(this::onItemEdit);
        adapter.setDeleteListener(this::onItemDelete);
        adapter.setItemClickListener(this::onItemSelected);
        // A null model tells the option screen to start a new question.
        cvAdd.setOnClickListener(v -> ReviewEditTurntableOptionActivity.start(ReviewEditTurntableActivity.this, null, getPath()));
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }

    private void onItemSelected(int position, ItemTurntableEditBean item) {
        // Stores the chosen id and reloads, which moves the check mark to that row.
        SpUtils.put(this, "sp_turntable_question_checked_id", item.model.id);
        refreshList();
    }

    private void onItemDelete(int position, ItemTurntableEditBean item) {
        if (items.size() <= 1) {
            ToastUtils.show(getString(R.string.module_luck_draw_require_one));
            return;
        }
        // When the checked question is deleted, the mark first moves to the first other entry;
        // with ids 3 (checked), 5 and 8, deleting 3 stores 5. The size check above guarantees such
        // an entry exists.
        if (item.checked) {
            for (ItemTurntableEditBean other : items) {
                if (item.model.id != other.model.id) {
                    SpUtils.put(this, "sp_turntable_question_checked_id", other.model.id);
                    break;
                }
            }
        }
        TurntableDbManager.getInstance().delete(item.model);
        refreshList();
    }

    private void onItemEdit(int position, ItemTurntableEditBean item) {
        ReviewEditTurntableOptionActivity.start(this, item.model, getPath());
    }

    private void refreshList() {
        // With nothing stored the id defaults to 0, and no row is checked unless a model has id 0.
        int checkedId = (int) SpUtils.get(this, "sp_turntable_question_checked_id", 0);
        items = loadItems(checkedId);
        adapter.submitList(items);
    }

    private List<ItemTurntableEditBean> loadItems(int checkedId) {
        List<TurntableDBHelper.Model> models = TurntableDbManager.getInstance().query();
        List<ItemTurntableEditBean> items = new ArrayList<>();
        for (TurntableDBHelper.Model model : models) {
            ItemTurntableEditBean item = new ItemTurntableEditBean();
            item.checked = checkedId == model.id;
            item.model = model;
            items.add(item);
        }
        return items;
    }

}
