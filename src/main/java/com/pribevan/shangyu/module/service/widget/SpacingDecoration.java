/*
 * Adds a fixed right gap after each item view, converted from dp once in the constructor.
 */
package com.pribevan.shangyu.module.service.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pribevan.shangyu.utils.AppUtils;

/**
 * 功能描述：构造方法入参dp
 * <p>
 * 1.设置右侧偏移的间距，在内部将dp转换为px
 * 2.在recyclerview的 header 和 footer中 不设置间距
 * <p>
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingDecoration(int spacing) {
        this.spacing = AppUtils.dp2px(spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only views with no adapter position (NO_POSITION, -1) take the zero-offset branch; every
        // bound item gets the right gap.
        if (parent.getChildAdapterPosition(view) >= 0) {
            outRect.right = spacing;
        } else { // 在recyclerview的 header 和 footer中 不设置间距
            outRect.left = outRect.right = outRect.top = outRect.bottom = 0;
        }
    }
}
