/*
 * Tells PrizeListAdapter's differ that two PrizeCenterBean.Item entries are the same prize when
 * their ids match, and that the row needs no rebind only when equals holds.
 */
package app.luckdraw.adapter;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;

import com.haoyunapp.wanplus_api.bean.luck_draw.PrizeCenterBean;

public class PrizeDiffCallback extends DiffUtil.ItemCallback<PrizeCenterBean.Item> {
    @Override
    public boolean areItemsTheSame(@NonNull PrizeCenterBean.Item oldItem, @NonNull PrizeCenterBean.Item newItem) {
        return oldItem.id == newItem.id;
    }

    @Override
    public boolean areContentsTheSame(@NonNull PrizeCenterBean.Item oldItem, @NonNull PrizeCenterBean.Item newItem) {
        return oldItem.equals(newItem);
    }
}
