/*
 * Shows one page of the pieces grid and can lead the user to its first piece. newInstance packs
 * the item list into the arguments under piecesList, and initView reads it back, so instances must
 * come from newInstance. The click listener may be set before or after the view exists: it is kept
 * in pieceListener and applied whenever the adapter is there. scrollToFirstPiece waits until the
 * first item is bound and the scroll view is still. It then scrolls that item near the top and,
 * 200 ms later, opens a guide built around it.
 */
package com.dalsanex.module_luck_draw.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.haoyunapp.lib_base.base.BaseFragment;
import com.haoyunapp.lib_common.widget.CustomNestedScrollView;
import com.haoyunapp.wanplus_api.bean.luck_draw.LuckDrawIndexBean;
import com.dalsanex.module_luck_draw.R;

import e.b.a.a.a.g_2;
import e.b.a.a.b_2;
import e.b.a.a.e.c_2;
import app.common.base.util.DensityUtils;
import app.luckdraw.adapter.PiecesAdapter;
import app.luckdraw.callbacks.PiecesMallScrollListener;
import app.luckdraw.callbacks.PiecesMallGuideCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * @props table 表格的某一页
 */
public class PiecesMallItemFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public PiecesAdapter adapter;
    public g_2 guide;
    public PiecesAdapter.OnPiecesClickListener pieceListener;
    public ArrayList<LuckDrawIndexBean.Item> pieceList;

    public static PiecesMallItemFragment newInstance(ArrayList<LuckDrawIndexBean.Item> pieces) {

        Bundle args = new Bundle();

        PiecesMallItemFragment fragment = new PiecesMallItemFragment();
        args.putParcelableArrayList("piecesList", pieces);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_luck_draw_fragment_pieces_mall_item;
    }

    @Override
    public List initPresenter() {
        return null;
    }

    @Override
    public void initView(View view) {
        pieceList = getArguments().getParcelableArrayList("piecesList");
        recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.addItemDecoration(new PiecesAdapter.PiecesSpacingDecoration());
        adapter = new PiecesAdapter();
        recyclerView.setAdapter(adapter);
        // A listener set before initView is only stored by setPieceListener, so it is applied here
        // once the adapter exists.
        if (pieceListener != null) {
            adapter.setListener(pieceListener);
        }
        adapter.submitList(pieceList);
    }

    public void setPieceListener(PiecesAdapter.OnPiecesClickListener pieceListener) {
        this.pieceListener = pieceListener;
        if (adapter != null) {
            adapter.setListener(pieceListener);
        }
    }

    /**
     * 滚动到第一个碎片的位置
     *
     * @param scrollView scroll view
     */
    public void scrollToFirstPiece(CustomNestedScrollView scrollView) {
        // The scrollable flag is set to false before any retry and is not set back in this method;
        // the scroll view is later handed to PiecesMallScrollListener.
        scrollView.setScrollable(false);
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(0);
        // Retries every 10 ms, with no limit, while the scroll view is moving or position 0 has no
        // laid-out PiecesViewHolder yet; findViewHolderForAdapterPosition gives null for an item
        // that is not laid out.
        if (scrollView.isScrolling()
          || !(viewHolder instanceof PiecesAdapter.PiecesViewHolder)
          || viewHolder.itemView == null) {
            recyclerView.postDelayed(() -> scrollToFirstPiece(scrollView), 10L);
            return;
        }
        View view = viewHolder.itemView;
        Rect rect = c_2.a(scrollView, view);
        // The target sits 55 dp above the top of the rect from c_2.a; for example, rect.top 600 px
        // at 3x density gives 600 - 165 = 435, so the view scrolls 435 px further from its current
        // offset.
        int y = rect.top - DensityUtils.dp2px(scrollView.getContext(), 55f);
        int scrollViewY = scrollView.getScrollY();
        scrollView.scrollTo(0, scrollViewY + y);
        scrollView.postDelayed(() -> {
            // The click handlers read the guide field when clicked, after this assignment has
            // finished, which is why the result is kept in a field rather than a local.
            guide = b_2.a(PiecesMallItemFragment.this)
              .a("piecesGuide")
              .a(e.b.a.a.d.a_2.m().a(
                view,
                e.b.a.a.d.b_2.a_2.ROUND_RECTANGLE,
                DensityUtils.dp2px(view.getContext(), 8f),
                0,
                new e.b.a.a.d.c_2
                  .a_2()
                  .a(v -> guide.b())
                  .a())
                .a(R.layout.module_luck_draw_layout_guide,
                  new int[]{R.id.tv_confirm})
                .a(new PiecesMallGuideCallback(PiecesMallItemFragment.this, viewHolder))
                .a(v -> guide.b()))
              .a(true)
              .a(new PiecesMallScrollListener(PiecesMallItemFragment.this, scrollView))
              .b();
        }, 200L);
    }
}
