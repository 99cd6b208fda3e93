/*
 * getItemOffsets reserves a gap around each cell, and onDraw paints the right and bottom gaps with
 * the colour fixed by Builder. Column gaps are shared across the cells of a row, and the last
 * row's bottom gap is dropped unless showLastLine is set. A layout manager that is not a
 * GridLayoutManager counts as one column. Span sizes are ignored, so the column is simply the
 * position modulo the span count.
 */
package com.velriria.jijimao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lines between the cells of a grid (GridLayoutManager): horizontalSpan wide between columns,
 * verticalSpan high between rows, in one colour; the line under the last row only when
 * showLastLine is set.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpan;
    private final int verticalSpan;
    private final boolean showLastLine;
    private final Paint paint = new Paint();

    private GridItemDecoration(Builder b) {
        horizontalSpan = b.horizontalSpan;
        verticalSpan = b.verticalSpan;
        showLastLine = b.showLastLine;
        paint.setColor(b.color);
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    private boolean lastRow(int position, int count, int spans) {
        // The last row starts at count minus the size of that row. For example, count 7 with 3
        // spans gives 7 % 3 = 1, so only item 6 is in the last row. Count 6 gives a full row of 3,
        // so items 3 to 5 are.
        return position >= count - (count % spans == 0 ? spans : count % spans);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spans = spanCount(parent);
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // A view being removed can report NO_POSITION (-1), and it gets no offsets.
        if (position < 0) return;
        // With horizontalSpan 9 and 3 spans: column 0 gets left 0 and right 6, column 1 gets left
        // 3 and right 3, and column 2 gets left 6 and right 0. Each cell loses 6 pixels, and every
        // neighbouring right plus left adds up to 9.
        int column = position % spans;
        // Each cell gives up its share of the column gaps, so all cells keep one width.
        outRect.left = column * horizontalSpan / spans;
        outRect.right = horizontalSpan - (column + 1) * horizontalSpan / spans;
        outRect.bottom = !showLastLine && lastRow(position, count, spans) ? 0 : verticalSpan;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Rect r = new Rect();
            parent.getDecoratedBoundsWithMargins(child, r);
            // Right gap and bottom gap of this cell.
            c.drawRect(child.getRight(), r.top, r.right, r.bottom, paint);
            // The first rect runs from the child's right edge to its decorated right edge at full
            // height; this one covers the bottom gap across the full decorated width. Left offsets
            // are not painted.
            c.drawRect(r.left, child.getBottom(), r.right, r.bottom, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private int horizontalSpan;
        private int verticalSpan;
        private int color;
        /**
         * Spans and colour default to 0, so an unset colour draws transparent.
         */
        private boolean showLastLine = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHorizontalSpan(int dimenRes) {
            // The resource is converted to pixels immediately, so the built decoration keeps this
            // value.
            horizontalSpan = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setVerticalSpan(int dimenRes) {
            verticalSpan = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setColorResource(int colorRes) {
            color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder setShowLastLine(boolean showLastLine) {
            this.showLastLine = showLastLine;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
