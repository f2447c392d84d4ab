/*
 * Lists won prizes with their title, bonus_time and one action button whose text and colour depend
 * on status. Status "1" marks a prize that can still be redeemed: its button is orange and a tap
 * forwards the item to the OnPrizeClickListener. Any other status shows a grey button whose taps
 * are ignored. Lists arrive through submitList and are diffed with PrizeDiffCallback.
 */
package app.luckdraw.adapter;

import android.support.annotation.NonNull;
import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.haoyunapp.wanplus_api.bean.luck_draw.PrizeCenterBean;
import com.dalsanex.module_luck_draw.R;

import app.common.base.util.ClickUtils;

public class PrizeListAdapter extends ListAdapter<PrizeCenterBean.Item, PrizeListAdapter.PrizeViewHolder> {
    public PrizeListAdapter() {
        super(new PrizeDiffCallback());
    }

    public class PrizeViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView date;
        private final CardView buttonCard;
        private final TextView buttonText;

        public PrizeViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_prize_name);
            date = itemView.findViewById(R.id.tv_date);
            buttonCard = itemView.findViewById(R.id.cv_btn);
            buttonText = itemView.findViewById(R.id.tv_btn);
            buttonCard.setOnClickListener(v -> {
                // Taps that ClickUtils.isFastClick flags as too quick, and taps on a row already
                // leaving the list, are dropped before the item is looked up.
                if (ClickUtils.isFastClick(v) || getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // The position is read at tap time, so the status check below uses the row as it
                // is currently shown.
                PrizeCenterBean.Item item = getItemAt(PrizeListAdapter.this, getAdapterPosition());
                // Only unredeemed prizes (status "1") can be redeemed
                if ("1".equals(item.status) && getListener(PrizeListAdapter.this) != null) {
                    getListener(PrizeListAdapter.this).onRedeemClick(item);
                }
            });
        }
    }

    @NonNull
    @Override
    public PrizeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PrizeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.module_luck_draw_item_prize_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PrizeViewHolder holder, int position) {
        PrizeCenterBean.Item item = getItem(position);
        holder.title.setText(item.title);
        holder.date.setText(item.bonus_time);
        // This check mirrors the click handler's, so the orange button is exactly the one that
        // responds to taps. The colours are opaque ARGB values.
        if ("1".equals(item.status)) {
            holder.buttonText.setText("立即兑换");
            holder.buttonCard.setCardBackgroundColor(0xfffe7e3a);
        } else {
            holder.buttonText.setText("已领取");
            holder.buttonCard.setCardBackgroundColor(0xffe2e2e2);
        }
    }

    /**
     * Stays null until setListener is called; until then, redeem taps go nowhere.
     */
    private OnPrizeClickListener listener;

    public static PrizeCenterBean.Item getItemAt(PrizeListAdapter prizeListAdapter, int adapterPosition) {
        return prizeListAdapter.getItem(adapterPosition);
    }

    public static OnPrizeClickListener getListener(PrizeListAdapter prizeListAdapter) {
        return prizeListAdapter.listener;
    }

    public void setListener(OnPrizeClickListener listener) {
        this.listener = listener;
    }

    public interface OnPrizeClickListener {
        void onRedeemClick(PrizeCenterBean.Item item);
    }
}
