/*
 * A divider between the rows (orientation 1, vertical) or columns (0, horizontal) of a
 * RecyclerView: each item but the last gets a gap of the set height, and the divider drawable, if
 * any, is drawn in that gap. The height starts at 1 dp.
 */
package com.haoyunapp.lib_common.widget.recycleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.common.base.util.DensityUtils;

public class CommDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private int height;
    private Drawable divider;

    public CommDecoration(Context context, int orientation) {
        this.orientation = orientation;
        this.height = DensityUtils.dp2px(context, 1f);
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDivider(Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, height);
        } else {
            outRect.set(0, 0, height, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The last item has no gap to draw in.
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            if (orientation == RecyclerView.VERTICAL) {
                divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height);
            } else {
                divider.setBounds(child.getRight(), child.getTop(), child.getRight() + height, child.getBottom());
            }
            divider.draw(c);
        }
    }
}
