/*
 * Offsets the items of a three-column grid that follows a set number of leading header positions.
 * Headers get no space, while grid items get a bottom gap plus column-dependent side gaps built
 * from a dp spacing and a 15dp outer edge.
 */
package com.pribevan.shangyu.module.service.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pribevan.shangyu.utils.AppUtils;
import com.pribevan.shangyu.utils.LogUtils;
import com.pribevan.shangyu.view.xrecycleview.XRecycleView;

/**
 * 功能描述：构造方法入参dp
 * <p/>
 * 1.按三列设置左右及底部的间距，在内部将dp转换为px
 * 2.在recyclerview的 header 中 不设置间距
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int edgeSpacing;
    XRecycleView recyclerView;

    /**
     * Number of leading adapter positions treated as headers; it is public, and positions are
     * shifted by it before the column is taken.
     */
    public int headerCount = 3;

    public GridSpacingDecoration(int spacing, XRecycleView recyclerView) {
        this.edgeSpacing = AppUtils.dp2px(15);
        this.spacing = AppUtils.dp2px(spacing);
        this.recyclerView = recyclerView;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // NO_POSITION (-1) turns negative after the shift and falls into the zero-offset branch.
        int position = parent.getChildAdapterPosition(view);
        LogUtils.verbose("--------------------->" + view + "------->" + position);
        position = position - headerCount;
        if (position >= 0) {
            // Neighbouring columns share spacing as 0.3 + 0.7: with spacing 30px the inner gaps
            // are 9+21 and 21+9, both 30px, and the outer edges get 15dp.
            if (position % 3 == 0) {
                outRect.set(edgeSpacing, 0, (int) (spacing * 0.3), spacing);
            } else if (position % 3 == 1) {
                outRect.set((int) (spacing * 0.7), 0, (int) (spacing * 0.7), spacing);
            } else if (position % 3 == 2) {
                outRect.set((int) (spacing * 0.3), 0, edgeSpacing, spacing);
            } else {
                LogUtils.verbose("--------------else------->" + view + "------->" + position);
                outRect.set(0, 0, 0, 0);
            }
        } else { // 在recyclerview的 header 中 不设置间距
            outRect.set(0, 0, 0, 0);
        }
    }
}
