/*
 * Positions the guide popup's content just under a list item, measuring where that item sits on
 * screen.
 */
package app.luckdraw.callbacks;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalsanex.module_luck_draw.R;
import com.dalsanex.module_luck_draw.ui.PiecesMallItemFragment;

import e.b.a.a.a.g_2;
import e.b.a.a.c.e_2;
import app.common.base.util.DensityUtils;

public class PiecesMallGuideCallback implements e_2 {

    public final PiecesMallItemFragment fragment;
    public final RecyclerView.ViewHolder holder;

    public PiecesMallGuideCallback(PiecesMallItemFragment fragment, RecyclerView.ViewHolder holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public void a(View contentView, g_2 popup) {
        int[] locations = new int[2];
        holder.itemView.getLocationOnScreen(locations);
        // The offset is the item's top on screen plus its height plus 4 dp. For a top of 600 px, a
        // height of 200 px and a density of 3, that is 600 + 200 + 12 = 812.
        int location = locations[1] + holder.itemView.getHeight() + DensityUtils.dp2px(holder.itemView.getContext(), 4.0f);
        contentView.findViewById(R.id.ll_guide).setTranslationY(location);
        // Focus moves to the popup content only after the guide has been placed.
        contentView.requestFocus();
    }
}
