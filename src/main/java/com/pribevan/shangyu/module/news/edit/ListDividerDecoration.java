/*
 * Draws the theme's listDivider drawable after each visible child of a RecyclerView: below the
 * child in vertical mode, or to its right in horizontal mode. It also reserves a one-pixel offset
 * on that same side of each item. setOrientation accepts only HORIZONTAL or VERTICAL, and onDraw
 * chooses the drawing routine from the stored orientation.
 */
package com.pribevan.shangyu.module.news.edit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

/**
 * RecyclerView的分割线
 */

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * A one-entry attribute array, so the styled attributes hold the theme's android:listDivider
     * at index 0.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    private Drawable divider;
    private int orientation;//用于标识列表是水平方向还是垂直方向

    public ListDividerDecoration(Context context, int orientation) {
        // The TypedArray is recycled right after the drawable is read from it, and it must not be
        // touched after recycle.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
    }

    /**
     * With no orientation given, the divider is laid out as for a vertical list.
     */
    public ListDividerDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        setOrientation(VERTICAL);
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        Log.v("itemdecoration", "onDraw()");
        if (orientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }


    /**
     * The divider spans the padded width and starts just under the child's bottom margin. For
     * example, a child bottom of 200 with a bottom margin of 10 and a drawable height of 2 gives
     * bounds from top 210 to bottom 212.
     */
    public void drawVertical(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView view = new RecyclerView(parent.getContext());

            // Children laid out by a RecyclerView carry RecyclerView.LayoutParams, so this cast
            // holds for any child returned by getChildAt.
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    /**
     * Spans the padded height and places the divider just past the child's right margin.
     */
    public void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    /**
     * A fixed one-pixel inset is reserved: at the bottom of each item in vertical mode, and on the
     * right in horizontal mode.
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, 1);
        } else {
            outRect.set(0, 0, 1, 0);
        }
    }
}
