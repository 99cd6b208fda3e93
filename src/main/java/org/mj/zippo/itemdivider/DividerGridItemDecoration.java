/*
 * getItemOffsets reserves the space and onDraw paints into it. Both rely on lastColumn, which
 * finds a cell's column from its adapter position and the grid's span count. Any layout manager
 * that is not a GridLayoutManager counts as one column.
 */
package org.mj.zippo.itemdivider;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the given drawable as the lines between the cells of a grid: below each cell and right of
 * each cell that is not last in its row.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public DividerGridItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    private boolean lastColumn(RecyclerView parent, View child) {
        // With 3 spans, positions 2, 5 and 8 give (p+1)%3 == 0 and count as last in their row;
        // this holds when every item takes one span. A position of -1 gives 0 and also counts as
        // last. With one span, every cell is last, so no vertical lines are drawn.
        return (parent.getChildAdapterPosition(child) + 1) % spanCount(parent) == 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The right gap is the drawable's width except in the last column. Every cell, including
        // the last row, gets a bottom gap of the drawable's height.
        outRect.set(0, 0, lastColumn(parent, view) ? 0 : divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - lp.leftMargin;
            // Runs the horizontal line one divider width past the right margin, covering the
            // corner where it meets the vertical line.
            int right = child.getRight() + lp.rightMargin + divider.getIntrinsicWidth();
            // Starts below the child's bottom margin, inside the gap reserved by getItemOffsets.
            int top = child.getBottom() + lp.bottomMargin;
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(c);
            if (!lastColumn(parent, child)) {
                int x = child.getRight() + lp.rightMargin;
                // The vertical line sits just right of the right margin and spans the child's full
                // height, margins included.
                divider.setBounds(x, child.getTop() - lp.topMargin, x + divider.getIntrinsicWidth(), child.getBottom() + lp.bottomMargin);
                divider.draw(c);
            }
        }
    }
}
