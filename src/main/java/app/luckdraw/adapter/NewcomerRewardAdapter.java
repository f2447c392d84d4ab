/*
 * Shows PatchBonusBean entries as tiles, each with an image loaded from url, a title and the
 * bonus_msg text, laid out three to a row. Lists come in through ListAdapter.submitList and are
 * diffed with PatchBonusDiffCallback, so each bind reads from the adapter's current list.
 * NewcomerSpacingDecoration is added to the RecyclerView separately and assumes a three-column
 * grid.
 */
package app.luckdraw.adapter;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.haoyunapp.wanplus_api.bean.luck_draw.PatchBonusBean;
import com.dalsanex.module_luck_draw.R;

import app.common.base.util.ContextUtils;
import app.common.base.util.DensityUtils;
import app.common.image.loader.ImageLoader;

public class NewcomerRewardAdapter extends ListAdapter<PatchBonusBean, NewcomerRewardAdapter.NewcomerRewardViewHolder> {

    public NewcomerRewardAdapter() {
        super(new PatchBonusDiffCallback());
    }

    class NewcomerRewardViewHolder extends RecyclerView.ViewHolder {

        private ImageView rewardImage;
        private TextView title;
        private TextView desc;

        public NewcomerRewardViewHolder(View itemView) {
            super(itemView);
            rewardImage = itemView.findViewById(R.id.iv_reward_img);
            title = itemView.findViewById(R.id.tv_title);
            desc = itemView.findViewById(R.id.tv_desc);
        }
    }

    @NonNull
    @Override
    public NewcomerRewardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that the RecyclerView, not the inflater, adds the
        // row to the parent.
        return new NewcomerRewardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.module_luck_draw_item_newcomer_reward, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NewcomerRewardViewHolder holder, int position) {
        PatchBonusBean bean = getItem(position);
        ImageLoader.with(holder.rewardImage.getContext()).load(bean.url).into(holder.rewardImage);
        holder.title.setText(bean.title);
        holder.desc.setText(bean.bonus_msg);
    }

    public static final class NewcomerSpacingDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public NewcomerSpacingDecoration() {
            super();
            // Spacing is fixed once, at construction, as 4dp converted to pixels through the
            // app-wide context.
            this.spacing = DensityUtils.dp2px(ContextUtils.getContext(), 4.0F);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter != null) {
                int itemCount = adapter.getItemCount();
                int childAdapterPosition = parent.getChildAdapterPosition(view);

                // The column is the position mod 3. Column 0 gets half the spacing on its right,
                // column 1 gets half on each side and column 2 gets half on its left, so
                // neighbouring tiles sit a full spacing apart.
                int columnIndex = childAdapterPosition % 3;
                if (columnIndex == 0) {
                    outRect.right = spacing / 2;
                } else if (columnIndex == 1) {
                    outRect.right = spacing / 2;
                    outRect.left = spacing / 2;
                } else {
                    outRect.left = spacing / 2;
                }
                // No bottom spacing for the last row
                if (childAdapterPosition / 3 < (itemCount - 1) / 3) {
                    // With 7 items the last row is position 6 alone, so positions 0 to 5 get bottom
                    // spacing and position 6 gets none.
                    outRect.bottom = spacing;
                }
            }
        }
    }
}
