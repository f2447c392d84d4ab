package app.luckdraw.adapter;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;

import com.haoyunapp.wanplus_api.bean.luck_draw.ItemTurntableEditBean;

/**
 * Matches turntable-question rows by their model's id and counts a row as unchanged only when
 * title, content and the checked flag all match. The old item's title and content must be
 * non-null.
 */
public class TurntableEditDiffCallback extends DiffUtil.ItemCallback<ItemTurntableEditBean> {
    @Override
    public boolean areItemsTheSame(@NonNull ItemTurntableEditBean oldItem, @NonNull ItemTurntableEditBean newItem) {
        return oldItem.model.id == newItem.model.id;
    }

    @Override
    public boolean areContentsTheSame(@NonNull ItemTurntableEditBean oldItem, @NonNull ItemTurntableEditBean newItem) {
        return oldItem.model.question.equals(newItem.model.question) && oldItem.model.options.equals(newItem.model.options) && oldItem.checked == newItem.checked;
    }
}
