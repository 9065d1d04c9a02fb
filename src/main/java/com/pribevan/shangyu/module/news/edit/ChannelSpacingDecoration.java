/*
 * Spaces the cells of a channel grid. Every FrameLayout item except the one with id fl_other gets
 * left, right and top insets equal to the configured spacing. Items at positions 1, 5, 9 and so on
 * get an extra 7 dp on the left.
 */
package com.pribevan.shangyu.module.news.edit;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.utils.DensityUtils;

/**
 * 频道的分隔
 */

public class ChannelSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public ChannelSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        if (view instanceof FrameLayout) {
            if (view.getId() == R.id.fl_other)
                return;
            // Java keeps the sign of a remainder, so -1 % 4 is -1 and a negative position never
            // reaches this branch; position 5 gives 5 % 4 = 1 and takes it.
            if (position % 4 == 1) {
                outRect.left = spacing + DensityUtils.dp2px(parent.getContext(), 7.0F);
                outRect.right = spacing;
                outRect.top = spacing;
            } else if (position >= 0) {
                outRect.left = spacing;
                outRect.right = spacing;
                outRect.top = spacing;
            } else {
                outRect.left = 0;
                outRect.right = 0;
                outRect.top = 0;
                outRect.bottom = 0;
            }
        }
    }
}
