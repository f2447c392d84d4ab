/*
 * Lets PiecesAdapter's differ match LuckDrawIndexBean.Item entries by item_id and treat a matched
 * entry as unchanged only when equals holds; otherwise the row is rebound.
 */
package app.luckdraw.adapter;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;

import com.haoyunapp.wanplus_api.bean.luck_draw.LuckDrawIndexBean;

public class LuckDrawItemDiffCallback extends DiffUtil.ItemCallback<LuckDrawIndexBean.Item> {
    @Override
    public boolean areItemsTheSame(@NonNull LuckDrawIndexBean.Item oldItem, @NonNull LuckDrawIndexBean.Item newItem) {
        return oldItem.item_id == newItem.item_id;
    }

    @Override
    public boolean areContentsTheSame(@NonNull LuckDrawIndexBean.Item oldItem, @NonNull LuckDrawIndexBean.Item newItem) {
        return oldItem.equals(newItem);
    }
}
