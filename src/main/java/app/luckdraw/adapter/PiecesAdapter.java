/*
 * Shows each piece-collection prize as a card with its remaining count, image, title, price and
 * four mantles over the image, one per piece. Binding reads the item's patch_list: any count of
 * zero or less marks that piece as missing, which lists it in the description, draws its mantle
 * and offers the luck-draw button. With no piece missing, the redeem button shows instead. Button
 * taps look up the row's current item and forward it to the listener set through setListener,
 * while the detail tap reports a click and opens PiecesDetailActivity.
 */
package app.luckdraw.adapter;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.haoyunapp.wanplus_api.bean.luck_draw.LuckDrawIndexBean;
import com.dalsanex.module_luck_draw.R;
import com.dalsanex.module_luck_draw.ui.PiecesDetailActivity;

import app.base.common.service.AppSdk;
import app.common.base.util.ContextUtils;
import app.common.base.util.DensityUtils;
import app.common.image.loader.ImageLoader;

public class PiecesAdapter extends ListAdapter<LuckDrawIndexBean.Item, PiecesAdapter.PiecesViewHolder> {

    public PiecesAdapter() {
        super(new LuckDrawItemDiffCallback());
    }

    public class PiecesViewHolder extends RecyclerView.ViewHolder {
        private final TextView remainNumber;
        private final ImageView rewardImage;
        /**
         * There is one mantle per piece index, 0 to 3, and binding pairs mantles[i] with
         * patch_list[i].
         */
        private final ImageView[] mantles = new ImageView[4];
        private final TextView title;
        private final TextView desc;
        private final TextView money;
        private final CardView luckDrawCard;
        private final CardView redeemCard;

        public PiecesViewHolder(View itemView) {
            super(itemView);
            remainNumber = itemView.findViewById(R.id.tv_remain_number);
            rewardImage = itemView.findViewById(R.id.iv_reward_img);
            mantles[0] = itemView.findViewById(R.id.iv_mantle1);
            mantles[1] = itemView.findViewById(R.id.iv_mantle2);
            mantles[2] = itemView.findViewById(R.id.iv_mantle3);
            mantles[3] = itemView.findViewById(R.id.iv_mantle4);
            title = itemView.findViewById(R.id.tv_title);
            desc = itemView.findViewById(R.id.tv_desc);
            money = itemView.findViewById(R.id.tv_money);
            luckDrawCard = itemView.findViewById(R.id.cv_luck_draw);
            redeemCard = itemView.findViewById(R.id.cv_redeem_now);

            // The position is read at tap time, so the item matches the list currently shown even
            // after diffs have moved rows. The report is sent before the detail screen opens,
            // which gets an empty first argument and the item's item_id. Taps on a row already
            // leaving the list have no position and are ignored.
            itemView.findViewById(R.id.cv_detail).setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                LuckDrawIndexBean.Item item = getDetailItemAt(PiecesAdapter.this, getAdapterPosition());
                AppSdk.getReportService().reportClick(new PieceGotReportParams(this, item));
                PiecesDetailActivity.start(v.getContext(), "", item.item_id);
            });
            // Both buttons do nothing while no listener has been set.
            luckDrawCard.setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                LuckDrawIndexBean.Item item = getItemAt(PiecesAdapter.this, getAdapterPosition());
                if (getListener(PiecesAdapter.this) != null) {
                    getListener(PiecesAdapter.this).onLuckDrawClick(item);
                }
            });
            redeemCard.setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                LuckDrawIndexBean.Item item = getRedeemItemAt(PiecesAdapter.this, getAdapterPosition());
                if (getListener(PiecesAdapter.this) != null) {
                    getListener(PiecesAdapter.this).onRedeemClick(item);
                }
            });
        }
    }

    @NonNull
    @Override
    public PiecesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PiecesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.module_luck_draw_item_pieces, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PiecesViewHolder holder, int position) {
        LuckDrawIndexBean.Item item = getItem(position);
        holder.remainNumber.setText(String.format("剩余%s份", item.number));
        ImageLoader.with(holder.rewardImage.getContext()).load(item.url).into(holder.rewardImage);

        StringBuffer sb = new StringBuffer("缺失碎片：");
        boolean targetVisible = true;
        // An empty patch_list leaves targetVisible true, so the row shows as complete.
        for (int i = 0; i < item.patch_list.length; i++) {
            if (item.patch_list[i] <= 0) {
                targetVisible = false;
                // Example: patch_list {2, 0, 1, 0} appends 2号、 and then 4号、 and clears
                // targetVisible; dropping the last character then leaves the text ending in 4号.
                sb.append(i + 1).append("号、");
            }
        }
        if (!targetVisible) {
            // Drop the trailing separator
            sb.deleteCharAt(sb.length() - 1);
        }

        // A mantle is shown only over a missing piece
        for (int i = 0; i < holder.mantles.length; i++) {
            boolean mantleVisible = true;
            // patch_list[i] is read only when some piece is missing, so a complete item is never
            // indexed here; otherwise patch_list needs at least four entries. In the example
            // above, indexes 1 and 3 end up VISIBLE and indexes 0 and 2 INVISIBLE.
            if (!targetVisible && item.patch_list[i] <= 0) {
                mantleVisible = false;
            }
            // The flag is inverted on output: true hides the mantle and false draws it.
            holder.mantles[i].setVisibility(mantleVisible ? View.INVISIBLE : View.VISIBLE);
        }
        holder.title.setText(item.title);
        holder.desc.setText(targetVisible ? "碎片收集完成，快去兑换!" : sb);
        holder.money.setText(String.format("¥%s", item.money));

        // Exactly one of the two buttons is visible. INVISIBLE rather than GONE keeps the hidden
        // button's space in the layout.
        holder.luckDrawCard.setVisibility(targetVisible ? View.INVISIBLE : View.VISIBLE);
        holder.redeemCard.setVisibility(targetVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public static final class PiecesSpacingDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public PiecesSpacingDecoration() {
            super();
            this.spacing = DensityUtils.dp2px(ContextUtils.getContext(), 8.0F);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter != null) {
                int itemCount = adapter.getItemCount();
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                // Even positions form the left column and get half the spacing on their right; odd
                // positions form the right column and get half on their left.
                if (childAdapterPosition % 2 == 0) {
                    outRect.right = spacing / 2;
                } else {
                    outRect.left = spacing / 2;
                }
                // No bottom spacing for the last row
                if (childAdapterPosition / 2 < (itemCount - 1) / 2) {
                    // With 5 items the last row is position 4 alone, so positions 0 to 3 get bottom
                    // spacing and position 4 gets none.
                    outRect.bottom = spacing;
                }
            }
        }
    }

    private OnPiecesClickListener listener;

    /**
     * The static lookups below all return the item at an adapter position from the current list;
     * the click handlers in PiecesViewHolder use them.
     */
    public static LuckDrawIndexBean.Item getItemAt(PiecesAdapter piecesAdapter, int adapterPosition) {
        return piecesAdapter.getItem(adapterPosition);
    }

    public static LuckDrawIndexBean.Item getDetailItemAt(PiecesAdapter piecesAdapter, int adapterPosition) {
        return piecesAdapter.getItem(adapterPosition);
    }

    public static LuckDrawIndexBean.Item getRedeemItemAt(PiecesAdapter piecesAdapter, int adapterPosition) {
        return piecesAdapter.getItem(adapterPosition);
    }

    /**
     * Returns null until setListener is called, which is why each button handler checks it first.
     */
    public static OnPiecesClickListener getListener(PiecesAdapter piecesAdapter) {
        return piecesAdapter.listener;
    }

    public void setListener(OnPiecesClickListener listener) {
        this.listener = listener;
    }

    public interface OnPiecesClickListener {
        void onLuckDrawClick(LuckDrawIndexBean.Item item);

        void onRedeemClick(LuckDrawIndexBean.Item item);
    }
}
