/*
 * A ViewGroup that places children left to right and wraps to a new line when the next child would
 * pass the right edge. Children and lines are separated by a fixed 8 dp gap. onMeasure sizes the
 * group and onLayout positions each child, both by the same wrapping rule, and both skip GONE
 * children.
 */
package com.pribevan.shangyu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.pribevan.shangyu.utils.DensityUtils;

/**
 * 流式布局: 子 View 按行排列, 放不下时换行
 */
public class FlowLayout extends ViewGroup {

    private final int spacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = DensityUtils.dp2px(context, 8);
    }

    /**
     * 用 adapter 的 View 替换所有子 View
     */
    public void setAdapter(ListAdapter adapter) {
        // Each item view is created fresh with a null convertView, and no observer is registered,
        // so later adapter changes need another setAdapter call.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0, y = 0, lineHeight = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // A child wraps only if its line already holds something, so a child wider than
            // maxWidth sits alone on its own line. With an UNSPECIFIED width nothing ever wraps.
            if (x > 0 && !unbounded && x + w > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            x += w + spacing;
            // x includes a trailing gap, which is removed here. With maxWidth 100 and three
            // children of 40, x goes 48 then 96, and the third child wraps; usedWidth ends at 88.
            usedWidth = Math.max(usedWidth, x - spacing);
            lineHeight = Math.max(lineHeight, h);
        }
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
