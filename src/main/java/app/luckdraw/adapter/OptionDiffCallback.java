package app.luckdraw.adapter;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;

/**
 * Matches turntable options by id and treats a matched option as unchanged when its text is equal.
 * The text must be non-null; the add entry always uses an empty string.
 */
public class OptionDiffCallback extends DiffUtil.ItemCallback<TurntableOptionAdapter.OptionItem> {
    @Override
    public boolean areItemsTheSame(@NonNull TurntableOptionAdapter.OptionItem oldItem, @NonNull TurntableOptionAdapter.OptionItem newItem) {
        return oldItem.id == newItem.id;
    }

    @Override
    public boolean areContentsTheSame(@NonNull TurntableOptionAdapter.OptionItem oldItem, @NonNull TurntableOptionAdapter.OptionItem newItem) {
        return oldItem.text.equals(newItem.text);
    }
}
