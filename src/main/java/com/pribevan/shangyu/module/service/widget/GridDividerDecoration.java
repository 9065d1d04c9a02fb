/*
 * Spaces the cells of a GridLayoutManager evenly and, when a non-zero color is given, paints those
 * gaps. getItemOffsets and onDraw each find an item's starting column by walking back to the start
 * of its row and summing span sizes. Both then split the spacing across columns with the same
 * rounded formulas, so the painted areas match the reserved ones. The reverse flag moves spacing
 * onto the outer left and right edges and changes which rows get the top and bottom gaps. Layouts
 * other than GridLayoutManager get no offsets and no painting.
 */
package com.pribevan.shangyu.module.service.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

import com.pribevan.shangyu.utils.AppUtils;

/**
 * 为GridLayoutManager的item设置间距，并可用指定颜色绘制间距
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Created only when the color is non-zero; a null paint turns onDraw into a no-op.
     */
    private Paint dividerPaint;
    /**
     * Gap width in pixels, converted from dp once in the constructor; stays 0 for a non-positive
     * width.
     */
    private float spacing = 0f;
    private int color;
    //是否反向分配左右间距
    private boolean reverse;

    public GridDividerDecoration(float width) {
        this(width,0);
    }

    public GridDividerDecoration(float width, int color) {
        this(width,color,false);
    }
    public GridDividerDecoration(float width, int color,boolean reverse) {
        if (color != 0) {
            dividerPaint = new Paint();
            dividerPaint.setAntiAlias(true);
            this.color = color;
        }

        // Uses the app context's density, so a width of 10 on a density-3 screen gives 30px
        // spacing.
        DisplayMetrics metrics = AppUtils.getContext().getResources().getDisplayMetrics();
        float density = metrics.density;
        if (width > 0f)
            spacing = width * density;

        this.reverse = reverse;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // super has already zeroed outRect, so other layout managers end up with no offsets.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            //列数
            int spanCount = layoutManager.getSpanCount();
            GridLayoutManager.SpanSizeLookup sl = layoutManager.getSpanSizeLookup();
            //当前child的adapter位置
            int childAdapterLayPos = parent.getChildAdapterPosition(view);
            // Views without an adapter position, such as ones being removed, keep zero offsets.
            if (childAdapterLayPos == RecyclerView.NO_POSITION){
                return;
            }
            // Items at the first spanCount positions start with a 15dp top gap, which the branches
            // below may replace.
            if (childAdapterLayPos < spanCount){
                outRect.top = AppUtils.dp2px(15);
            }
            //当前child所占的SpanSize
            int spanSize = sl.getSpanSize(childAdapterLayPos);
            //当前child的SpanIndex
            int spanIndex = sl.getSpanIndex(childAdapterLayPos, spanCount);
            // count ends up as the number of columns taken by earlier items in the same row, which
            // is the item's starting column.
            int steps = 0;
            int count = 0;
            //如果spanIndex 不为0则向前回溯，累计同一行前面item所占的SpanSize
            if (spanIndex != 0) {
                // Walks back one position at a time, adding each span size, until it reaches the
                // item with span index 0 that opens the row; with spanCount 4 and span sizes 1, 2,
                // 1 in one row, the third item gets count 3.
                do {
                    ++steps;
                    count += sl.getSpanSize(childAdapterLayPos - steps);
                } while (sl.getSpanIndex(childAdapterLayPos - steps, spanCount) != 0);
            }
            // Reverse: with spanCount 3, spacing 30 and span size 1, left/right come out as 30/10,
            // 20/20 and 10/30, so both outer edges get 30px and each gap between items is 10+20 =
            // 30px.
            if (reverse){
                //计算左侧占比,spacing*确定长度/spanCount
                outRect.left = Math.round(spacing - (count * spacing) / (float) spanCount);
                //计算右侧占比,spacing*确定长度/spanCount
                outRect.right = Math.round(((count + spanSize) * spacing) / (float) spanCount);

                // Position equals span index only for first-row items whose earlier neighbours
                // each take one span, so this gives the first row a 40dp top.
                if (childAdapterLayPos == spanIndex){
                    outRect.top = AppUtils.dp2px(40);
                }
                // Reverse mode also puts a full spacing gap below every item.
                outRect.bottom = Math.round(spacing);
            }else {
                // Non-reverse: with the same numbers, left/right are 0/20, 10/10 and 20/0, so
                // outer edges get nothing, gaps between items are 30px, and every item gives up
                // 20px so widths stay equal.
                outRect.left = Math.round((count * spacing) / (float) spanCount);
                outRect.right = Math.round(spacing - ((count + spanSize) * spacing) / (float) spanCount);

                //处理非第一行顶部距离
                if (childAdapterLayPos != spanIndex){
                    // Items outside the first row get a 40dp top gap; first-row items keep the
                    // 15dp set above.
                    outRect.top = AppUtils.dp2px( 40);
                }
            }
        }
    }
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // With no paint nothing is drawn; the color is applied on every pass.
        if (dividerPaint != null){
            dividerPaint.setColor(color);
            if (parent.getLayoutManager() instanceof GridLayoutManager){
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                //列数
                int spanCount = layoutManager.getSpanCount();
                GridLayoutManager.SpanSizeLookup sl = layoutManager.getSpanSizeLookup();
                //获取child的总数
                int childCount = parent.getChildCount();
                // Only attached children are visited, so only on-screen gaps are painted.
                for (int i=0;i<childCount;i++){
                    View child = parent.getChildAt(i);
                    // Item bounds are widened by the layout margins so painting starts just
                    // outside them.
                    RecyclerView.LayoutParams params =
                            (RecyclerView.LayoutParams) child.getLayoutParams();
                    //左
                    float leftPoint = child.getLeft() - params.leftMargin;
                    //顶
                    float topPoint = child.getTop() - params.topMargin;
                    //右
                    float rightPoint = child.getRight() + params.rightMargin;
                    //底
                    float bottomPoint = child.getBottom() + params.bottomMargin;

                    //当前child的adapter位置
                    int childAdapterLayPos = parent.getChildAdapterPosition(child);
                    // Skipped for the same reason as in getItemOffsets.
                    if (childAdapterLayPos == RecyclerView.NO_POSITION) {
                        continue;
                    }
                    //child的SpanSize
                    int childSpanSize = sl.getSpanSize(childAdapterLayPos);
                    //child的SpanIndex
                    int childSpanIndex = sl.getSpanIndex(childAdapterLayPos, spanCount);
                    // Same backtracking as in getItemOffsets, giving the item's starting column.
                    int steps = 0;
                    int count = 0;
                    //如果child的SpanIndex不为0，则向前回溯，累计同一行前面item所占的SpanSize
                    if (childSpanIndex != 0) {
                        do {
                            ++steps;
                            count += sl.getSpanSize(childAdapterLayPos - steps);
                        } while (sl.getSpanIndex(childAdapterLayPos - steps, spanCount) != 0);
                    }

                    // Each draw edge is the item bound pushed out by its offset. The rectangles
                    // below cover the left strip with its top corner, the top strip with its right
                    // corner, the right strip with its bottom corner and the bottom strip with its
                    // left corner, so each corner is painted once without overlap.
                    float drawLeft;
                    float drawRight;
                    float drawTop;
                    float drawBottom;
                    if (reverse) {
                        //画左侧距离默认情况下count为0
                        drawLeft = leftPoint - Math.round(
                                spacing - (count * spacing) / (float) spanCount);
                        //画右侧距离
                        drawRight = rightPoint + Math.round(
                                ((count + childSpanSize) * spacing) / (float) spanCount);
                        // 处理第一行顶部距离
                        if (childAdapterLayPos == childSpanIndex) {
                            // Matches the 40dp top that reverse mode gives first-row items.
                            drawTop = topPoint - AppUtils.dp2px(40);
                        } else {
                            drawTop = topPoint;
                        }
                        //画底部距离
                        drawBottom = bottomPoint + Math.round(spacing);
                    }else {
                        drawLeft = leftPoint - Math.round(
                                (count * spacing) / (float) spanCount);
                        drawRight = rightPoint + Math.round(
                                spacing-((count + childSpanSize) * spacing) / (float) spanCount);
                        if (childAdapterLayPos != childSpanIndex){
                            drawTop = topPoint - AppUtils.dp2px(40);
                        } else {
                            drawTop = topPoint;
                        }
                        // Non-reverse items get no bottom offset, so no bottom strip is drawn.
                        drawBottom = bottomPoint;
                    }
                    //只在有间距的一侧绘制
                    //画左
                    if (leftPoint != drawLeft)
                        c.drawRect(drawLeft, drawTop, leftPoint, bottomPoint,dividerPaint);
                    //画顶部
                    if (topPoint != drawTop)
                        c.drawRect(leftPoint, drawTop, drawRight, topPoint,dividerPaint);
                    //画右
                    if (rightPoint != drawRight)
                        c.drawRect(rightPoint, topPoint, drawRight, drawBottom,dividerPaint);
                    //画底
                    if (bottomPoint != drawBottom)
                        c.drawRect(drawLeft, bottomPoint, rightPoint, drawBottom,dividerPaint);
                }
            }
        }
    }
    /**
     * Draws nothing over the items; the gaps are painted beneath them in onDraw.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }
}
