/*
 * Editing the turntable questions (job 12), reached from the turntable tab's edit button: the
 * question list (check one, delete, never the last) and the option screen (two to eight options,
 * a question is required, save inserts or updates), checked against the store; rows that have
 * left ignore taps and a null list clears.
 */
package com.dalsanex.module_luck_draw;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsanex.module_luck_draw.ui.ReviewEditTurntableActivity;
import com.dalsanex.module_luck_draw.ui.ReviewEditTurntableOptionActivity;
import com.dalsanex.module_luck_draw.ui.ReviewTurntableFragment;
import com.haoyunapp.lib_common.db.DBHelper.TurntableDBHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import core.lib.common.db.TurntableDbManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReviewEditTurntableTest {
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();
    private MainActivity main;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Seeds the default question through the turntable tab, adds the given ones, opens the list. */
    private ActivityController<ReviewEditTurntableActivity> openList(String... more) {
        ReviewTurntableFragment fragment = ReviewTurntableTest.openTab(main, R.id.tv_tab_turntable);
        for (String question : more) {
            TurntableDbManager.getInstance().insert(new TurntableDBHelper.Model(-1, question, Arrays.asList("是", "否")));
        }
        fragment.getView().findViewById(R.id.tv_edit).performClick();
        return follow(main, ReviewEditTurntableActivity.class);
    }

    /**
     * Starts the screen of this class that from asked for (skipping others, e.g. the home tab's
     * popups), with the intent parcelled as the system does.
     */
    private static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> cls) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (!cls.getName().equals(intent.getComponent().getClassName()));
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        copy.setExtrasClassLoader(cls.getClassLoader());
        return Robolectric.buildActivity(cls, copy).setup();
    }

    /** Waits until the list holds count rows, scrolls to position and returns that row. */
    private static View row(Activity activity, int listId, int count, int position) {
        RecyclerView list = activity.findViewById(listId);
        TestSupport.waitFor(count + " rows", () -> list.getAdapter().getItemCount() == count);
        list.scrollToPosition(position);
        TestSupport.waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View question(Activity activity, int count, int position) {
        return row(activity, R.id.rv_turntable_question, count, position);
    }

    /** Waits until the question list shows these rows ("*" marks the checked one), e.g. "*A|B". */
    private static void assertRows(Activity activity, String expected) {
        RecyclerView list = activity.findViewById(R.id.rv_turntable_question);
        TestSupport.waitFor("rows " + expected, () -> expected.equals(shown(list)));
    }

    private static String shown(RecyclerView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (list.hasPendingAdapterUpdates() || holder == null) return null;
            CheckBox check = holder.itemView.findViewById(R.id.cb_check);
            TextView text = holder.itemView.findViewById(R.id.tv_question);
            rows.append(i > 0 ? "|" : "").append(check.isChecked() ? "*" : "").append(text.getText());
        }
        return rows.toString();
    }

    private static List<TurntableDBHelper.Model> stored() {
        return TurntableDbManager.getInstance().query();
    }

    /** Types into an option field; moving focus on commits the text, as leaving the field does. */
    private static void typeOption(Activity activity, int count, int position, String text) {
        EditText field = row(activity, R.id.rv_option, count, position).findViewById(R.id.et_option);
        field.requestFocus();
        field.setText(text);
        activity.findViewById(R.id.et_question).requestFocus();
    }

    @Test
    public void addsChecksEditsAndDeletesQuestions() {
        ActivityController<ReviewEditTurntableActivity> controller = openList();
        ReviewEditTurntableActivity list = controller.get();
        assertRows(list, "*周六做什么?");

        // Add: a new question with two options, saved as a new row.
        list.findViewById(R.id.cv_add).performClick();
        ReviewEditTurntableOptionActivity edit = follow(list, ReviewEditTurntableOptionActivity.class).get();
        ((EditText) edit.findViewById(R.id.et_question)).setText("午饭吃什么?");
        typeOption(edit, 3, 0, "面");
        typeOption(edit, 3, 1, "饭");
        edit.findViewById(R.id.cv_save).performClick();
        assertTrue(edit.isFinishing());
        assertEquals(2, stored().size());
        assertEquals("午饭吃什么?", stored().get(1).question);
        assertEquals(Arrays.asList("面", "饭"), stored().get(1).options);
        controller.pause().resume();
        assertRows(list, "*周六做什么?|午饭吃什么?");

        // Check it: the mark moves and the turntable shows it.
        question(list, 2, 1).performClick();
        assertRows(list, "周六做什么?|*午饭吃什么?");
        ReviewTurntableFragment turntable = ReviewTurntableTest.openTab(main, R.id.tv_tab_turntable);
        assertEquals("午饭吃什么?", turntable.questionView.getText().toString());

        // Edit the first: the same row is updated.
        question(list, 2, 0).findViewById(R.id.tv_edit).performClick();
        edit = follow(list, ReviewEditTurntableOptionActivity.class).get();
        ((EditText) edit.findViewById(R.id.et_question)).setText("周日做什么?");
        typeOption(edit, 8, 7, "睡觉");
        edit.findViewById(R.id.cv_save).performClick();
        assertEquals(2, stored().size());
        assertEquals("周日做什么?", stored().get(0).question);
        assertEquals("睡觉", stored().get(0).options.get(7));
        controller.pause().resume();
        assertRows(list, "周日做什么?|*午饭吃什么?");

        // Delete it.
        question(list, 2, 0).findViewById(R.id.tv_delete).performClick();
        assertEquals(1, stored().size());
        assertRows(list, "*午饭吃什么?");
    }

    @Test
    public void deletingMovesTheCheckMarkAndKeepsTheLastQuestion() {
        ReviewEditTurntableActivity list = openList("二", "三").get();
        assertRows(list, "*周六做什么?|二|三");

        // An unchecked question goes without moving the mark.
        question(list, 3, 1).findViewById(R.id.tv_delete).performClick();
        assertRows(list, "*周六做什么?|三");
        // The checked one goes: the mark moves to the first other question.
        question(list, 2, 0).findViewById(R.id.tv_delete).performClick();
        assertRows(list, "*三");
        // The last one stays.
        question(list, 1, 0).findViewById(R.id.tv_delete).performClick();
        assertEquals("至少保留一个问题", ShadowToast.getTextOfLatestToast());
        assertEquals(1, stored().size());
        assertRows(list, "*三");
    }

    @Test
    public void rowsLeavingTheListIgnoreTapsAndANullListClears() {
        ReviewEditTurntableActivity list = openList("二").get();
        View gone = question(list, 2, 1);
        gone.findViewById(R.id.tv_delete).performClick();
        assertRows(list, "*周六做什么?");
        gone.findViewById(R.id.tv_delete).performClick();
        gone.findViewById(R.id.tv_edit).performClick();
        gone.performClick();
        assertEquals(1, stored().size());
        assertRows(list, "*周六做什么?");
        list.adapter.submitList(null);
        TestSupport.waitFor("no questions", () -> list.adapter.getItemCount() == 0);

        list.findViewById(R.id.cv_add).performClick();
        ReviewEditTurntableOptionActivity edit = follow(list, ReviewEditTurntableOptionActivity.class).get();
        row(edit, R.id.rv_option, 3, 2).findViewById(R.id.ll_add).performClick();
        // The focused option is deleted; its delete tapped again once it has left does nothing.
        View option = row(edit, R.id.rv_option, 4, 0);
        option.findViewById(R.id.et_option).requestFocus();
        option.findViewById(R.id.tv_delete).performClick();
        TestSupport.waitFor("three rows", () -> edit.adapter.getItemCount() == 3);
        TestSupport.advance(1000);
        option.findViewById(R.id.tv_delete).performClick();
        assertEquals(2, edit.options.size());
        edit.adapter.submitList(null);
        TestSupport.waitFor("the add row alone", () -> edit.adapter.getItemCount() == 1 && edit.adapter.getItemViewType(0) == 1);
    }

    @Test
    public void optionsStayBetweenTwoAndEightAndAQuestionIsRequired() {
        ReviewEditTurntableActivity list = openList().get();
        list.findViewById(R.id.cv_add).performClick();
        ReviewEditTurntableOptionActivity edit = follow(list, ReviewEditTurntableOptionActivity.class).get();
        RecyclerView options = edit.findViewById(R.id.rv_option);

        row(edit, R.id.rv_option, 3, 1).findViewById(R.id.tv_delete).performClick();
        assertEquals("至少保留两个选项", ShadowToast.getTextOfLatestToast());
        // Two options and the add row; adding stops at eight, where the add row goes.
        for (int count = 3; count < 9; count++) {
            row(edit, R.id.rv_option, count, count - 1).findViewById(R.id.ll_add).performClick();
        }
        TestSupport.waitFor("eight options", () -> options.getAdapter().getItemViewType(7) == 0);
        // Deleting one of eight brings the add row back.
        row(edit, R.id.rv_option, 8, 0).findViewById(R.id.tv_delete).performClick();
        TestSupport.waitFor("the add row", () -> options.getAdapter().getItemViewType(7) == 1);

        // Saving with no question is refused and stores nothing.
        edit.findViewById(R.id.cv_save).performClick();
        assertEquals("请输入问题", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals(1, stored().size());
    }
}
