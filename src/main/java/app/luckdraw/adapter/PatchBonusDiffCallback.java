/*
 * Tells the newcomer-reward list's differ how to compare PatchBonusBean entries: the same entry
 * when item_id matches, and unchanged only when equals holds, so updates rebind only rows that
 * differ.
 */
package app.luckdraw.adapter;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;

import com.haoyunapp.wanplus_api.bean.luck_draw.PatchBonusBean;

public class PatchBonusDiffCallback extends DiffUtil.ItemCallback<PatchBonusBean> {
    @Override
    public boolean areItemsTheSame(@NonNull PatchBonusBean oldItem, @NonNull PatchBonusBean newItem) {
        return oldItem.item_id == newItem.item_id;
    }

    @Override
    public boolean areContentsTheSame(@NonNull PatchBonusBean oldItem, @NonNull PatchBonusBean newItem) {
        return oldItem.equals(newItem);
    }
}
