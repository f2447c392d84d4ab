/*
 * Lists turntable questions as rows, each with a checkbox showing the checked flag, the model's
 * title, and edit and delete buttons. Every tap reads the row's current position, looks up its
 * ItemTurntableEditBean and passes both to one of three OnQuestionActionListener slots, each
 * skipped while unset or while the row is leaving the list and has no position. The adapter
 * changes nothing itself: edits and deletions take effect only
 * when the owner submits a new list, which is diffed with TurntableEditDiffCallback.
 */
package app.luckdraw.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.haoyunapp.wanplus_api.bean.luck_draw.ItemTurntableEditBean;
import com.dalsanex.module_luck_draw.R;

import java.util.ArrayList;
import java.util.List;

public class TurntableQuestionAdapter extends ListAdapter<ItemTurntableEditBean, TurntableQuestionAdapter.QuestionViewHolder> {

    public TurntableQuestionAdapter() {
        super(new TurntableEditDiffCallback());
    }

    protected class QuestionViewHolder extends RecyclerView.ViewHolder {

        private final CheckBox checkBox;
        private final TextView questionText;
        private final TextView editButton;
        private final TextView deleteButton;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_check);
            questionText = itemView.findViewById(R.id.tv_question);
            deleteButton = itemView.findViewById(R.id.tv_delete);
            editButton = itemView.findViewById(R.id.tv_edit);
            editButton.setOnClickListener(v -> {
                if (getEditListener(TurntableQuestionAdapter.this) != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    int adapterPosition = getAdapterPosition();
                    getEditListener(TurntableQuestionAdapter.this).onItemAction(adapterPosition, getEditItemAt(TurntableQuestionAdapter.this, adapterPosition));
                }
            });
            deleteButton.setOnClickListener(v -> {
                if (getDeleteListener(TurntableQuestionAdapter.this) != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    int adapterPosition = getAdapterPosition();
                    getDeleteListener(TurntableQuestionAdapter.this).onItemAction(adapterPosition, getDeleteItemAt(TurntableQuestionAdapter.this, adapterPosition));
                }
            });
            // Tapping the row outside the buttons reports to the listener set with
            // setItemClickListener.
            itemView.setOnClickListener(v -> {
                if (getItemClickListener(TurntableQuestionAdapter.this) != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    int adapterPosition = getAdapterPosition();
                    getItemClickListener(TurntableQuestionAdapter.this).onItemAction(adapterPosition, getItemAt(TurntableQuestionAdapter.this, adapterPosition));
                }
            });
        }
    }

    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuestionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.module_luck_draw_item_turntable_question, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionViewHolder holder, int position) {
        ItemTurntableEditBean turntable = getItem(position);
        // The checkbox only displays the bean's checked flag; no listener here writes a change
        // back to the bean.
        holder.checkBox.setChecked(turntable.checked);
        holder.questionText.setText(turntable.model.question);
    }

    @Override
    public void submitList(@Nullable List<ItemTurntableEditBean> list) {
        // Copying gives ListAdapter a new list object on each call, so a diff runs even when the
        // caller resubmits the same list after changing it. Inserts and removals are then picked
        // up, but an element changed in place compares equal to itself. A null list is handed on
        // as is and clears the rows.
        super.submitList(list == null ? null : new ArrayList<>(list));
    }

    /**
     * Each of the three lookups below returns the item at an adapter position from the current
     * list; the row handlers pick one per button.
     */
    public static ItemTurntableEditBean getItemAt(TurntableQuestionAdapter turntableQuestionAdapter, int adapterPosition) {
        return turntableQuestionAdapter.getItem(adapterPosition);
    }

    public static ItemTurntableEditBean getDeleteItemAt(TurntableQuestionAdapter turntableQuestionAdapter, int adapterPosition) {
        return turntableQuestionAdapter.getItem(adapterPosition);
    }

    public static ItemTurntableEditBean getEditItemAt(TurntableQuestionAdapter turntableQuestionAdapter, int adapterPosition) {
        return turntableQuestionAdapter.getItem(adapterPosition);
    }

    public static OnQuestionActionListener getItemClickListener(TurntableQuestionAdapter turntableQuestionAdapter) {
        return turntableQuestionAdapter.itemClickListener;
    }

    public static OnQuestionActionListener getDeleteListener(TurntableQuestionAdapter turntableQuestionAdapter) {
        return turntableQuestionAdapter.deleteListener;
    }

    public static OnQuestionActionListener getEditListener(TurntableQuestionAdapter turntableQuestionAdapter) {
        return turntableQuestionAdapter.editListener;
    }

    public void setDeleteListener(OnQuestionActionListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setEditListener(OnQuestionActionListener editListener) {
        this.editListener = editListener;
    }

    public void setItemClickListener(OnQuestionActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * All three start null until their setter is called.
     */
    private OnQuestionActionListener deleteListener;
    private OnQuestionActionListener editListener;
    private OnQuestionActionListener itemClickListener;

    /**
     * Receives the tapped row's adapter position and its bean.
     */
    public interface OnQuestionActionListener {
        void onItemAction(int position, ItemTurntableEditBean item);
    }
}
