/*
 * Edits the list of turntable options. Each option is a row with an editable text field and a
 * delete button, and an extra add row closes the list while fewer than eight options exist.
 * submitList appends that add row as an OptionItem with id -1, and getItemViewType picks the row
 * layout from that id. Row actions only report back through the delete, edit and add listeners.
 * The adapter never removes or adds options itself, so the owner must submit a new list for
 * changes to appear.
 */
package app.luckdraw.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsanex.module_luck_draw.R;

import java.util.ArrayList;
import java.util.List;

public class TurntableOptionAdapter extends ListAdapter<TurntableOptionAdapter.OptionItem, RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_OPTION = 0;
    public static final int VIEW_TYPE_ADD = 1;

    private View.OnClickListener addClickListener;

    public TurntableOptionAdapter() {
        super(new OptionDiffCallback());
    }

    protected class OptionViewHolder extends RecyclerView.ViewHolder {
        private final EditText optionEdit;
        private final TextView deleteButton;

        public OptionViewHolder(View itemView) {
            super(itemView);
            optionEdit = itemView.findViewById(R.id.et_option);
            deleteButton = itemView.findViewById(R.id.tv_delete);
            // Passes the row position and its current text. Nothing is removed here; the delete
            // listener has to submit the shortened list. A row already leaving the list has no
            // position and is ignored.
            deleteButton.setOnClickListener(v -> {
                if (getDeleteListener(TurntableOptionAdapter.this) != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    int adapterPosition = getAdapterPosition();
                    OptionItem optionItem = getDeleteItemAt(TurntableOptionAdapter.this, adapterPosition);
                    getDeleteListener(TurntableOptionAdapter.this).onEvent(adapterPosition, optionItem.text);
                }
            });
            // Commit the edited text when the field loses focus
            optionEdit.setOnFocusChangeListener((v, hasFocus) -> {
                // The new text is written into the adapter's own OptionItem before the listener
                // runs, so later reads of that item see it. When no edit listener is set, the text
                // is not stored at all, nor is it for a row that has left the list.
                if (!hasFocus) {
                    if (getEditListener(TurntableOptionAdapter.this) != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        int adapterPosition = getAdapterPosition();
                        String optionText = ((EditText) v).getText().toString();
                        getItemAt(TurntableOptionAdapter.this, adapterPosition).text = optionText;
                        getEditListener(TurntableOptionAdapter.this).onEvent(adapterPosition, optionText);
                    }
                }
            });
        }
    }


    protected class AddOptionViewHolder extends RecyclerView.ViewHolder {
        public AddOptionViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.ll_add).setOnClickListener(v -> {
                if (getAddClickListener(TurntableOptionAdapter.this) != null) {
                    getAddClickListener(TurntableOptionAdapter.this).onClick(v);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any item with id -1 becomes the add row, so real options must never use that id.
        return getItem(position).id == -1 ? VIEW_TYPE_ADD : VIEW_TYPE_OPTION;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Add rows have nothing to bind.
        if (holder instanceof OptionViewHolder) {
            OptionItem optionItem = getItem(position);
            ((OptionViewHolder) holder).optionEdit.setText(optionItem.text);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == VIEW_TYPE_ADD) {
            viewHolder = new AddOptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.module_luck_draw_item_turntable_option_add, parent, false));
        } else {
            viewHolder = new OptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.module_luck_draw_item_turntable_option, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void submitList(@Nullable List<OptionItem> list) {
        // The list is copied, so appending the add row leaves the caller's list untouched. Each
        // call also hands ListAdapter a new list object, so a diff runs even when the caller
        // resubmits the same list. A null list counts as empty and leaves only the add row.
        List<OptionItem> submitList = list == null ? new ArrayList<>() : new ArrayList<>(list);
        // Append the "add option" entry (id -1) while fewer than 8 options exist
        if (submitList.size() < 8) {
            submitList.add(new OptionItem(-1, ""));
        }
        super.submitList(submitList);
    }

    /**
     * Both listeners start null, and each row handler checks its listener before acting.
     */
    private OnOptionEventListener deleteListener;
    private OnOptionEventListener editListener;

    public static OptionItem getItemAt(TurntableOptionAdapter turntableOptionAdapter, int adapterPosition) {
        return turntableOptionAdapter.getItem(adapterPosition);
    }

    public static OnOptionEventListener getEditListener(TurntableOptionAdapter turntableOptionAdapter) {
        return turntableOptionAdapter.editListener;
    }

    public static OptionItem getDeleteItemAt(TurntableOptionAdapter turntableOptionAdapter, int adapterPosition) {
        return turntableOptionAdapter.getItem(adapterPosition);
    }

    public static OnOptionEventListener getDeleteListener(TurntableOptionAdapter turntableOptionAdapter) {
        return turntableOptionAdapter.deleteListener;
    }

    public void setDeleteListener(OnOptionEventListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setEditListener(OnOptionEventListener editListener) {
        this.editListener = editListener;
    }

    public void setAddClickListener(View.OnClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    public static View.OnClickListener getAddClickListener(TurntableOptionAdapter turntableOptionAdapter) {
        return turntableOptionAdapter.addClickListener;
    }

    /**
     * The fields are mutable: the focus handler overwrites text in place on the item held in the
     * adapter's list.
     */
    public static class OptionItem {
        public int id;
        public String text;

        public OptionItem(int id, String text) {
            this.id = id;
            this.text = text;
        }

        @Override
        public String toString() {
            return "OptionItem{" +
                    "id=" + id +
                    ", text='" + text + '\'' +
                    '}';
        }
    }

    /**
     * Receives the row position and the option text at the moment of the event.
     */
    public interface OnOptionEventListener {
        void onEvent(int position, String optionText);
    }
}
