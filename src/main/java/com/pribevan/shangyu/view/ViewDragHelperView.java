/*
 * Container whose children can be dragged only vertically. On release a child snaps back, or, when
 * release-to-finish is on, slides off-screen and the host Activity finishes. A GestureDetector and
 * a ViewDragHelper both see every intercepted event, and interception needs both to agree. The
 * helper's callback clamps movement, fades the registered other views and reports positions to an
 * OnDragListener. onLayout records each child's resting position as the spring-back target, and
 * computeScroll drives the settle and finishes the Activity once an off-screen settle started by
 * handleFlingRelease ends.
 */
package com.pribevan.shangyu.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ViewDragHelperView extends FrameLayout {

    public boolean exitOnRelease;
    int dragState = ViewDragHelper.STATE_IDLE;
    View[] otherViews;//需要同步处理的view
    /**
     * Keyed by child; each layout overwrites the entries with the children's laid-out left and
     * top.
     */
    Map<View, Point> originalPositions = new HashMap<>();
    OnDragListener dragListener;
    boolean releasedFinish;//是否是释放就退出页面
    /**
     * Set when handleFlingRelease starts an off-screen slide and cleared on every release, so
     * computeScroll finishes the Activity only after such a slide.
     */
    boolean settling;//是否正在做finish的动画
    private boolean dragEnabled = true;
    GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Cancels any running settle, so a new touch catches the child where it is.
            dragHelper.abort();
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Mostly vertical moves return true: distanceX 10 and distanceY 6 give 5 < 6. Clearly
            // horizontal moves with drag enabled return false. The remaining cases, such as drag
            // disabled or no movement, return true.
            if (Math.abs(distanceX) / 2 < Math.abs(distanceY)) {
                return true;
            } else if (Math.abs(distanceX) > Math.abs(distanceY) && distanceX < 0 && dragEnabled) {
                return false;
            } else if (Math.abs(distanceX) > Math.abs(distanceY) && distanceX > 0 && dragEnabled) {
                return false;
            }
            return true;
        }
    };
    private ViewDragHelper dragHelper;
    private GestureDetectorCompat gestureDetector;
    public ViewDragHelperView(Context context) {
        this(context, null);
    }
    public ViewDragHelperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A sensitivity of 0.5 doubles the helper's touch slop, so a finger must move further
        // before a drag starts.
        dragHelper = ViewDragHelper.create(this, 0.5f, new DragCallback());//0.5为灵敏度
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT | ViewDragHelper.EDGE_RIGHT);
        gestureDetector = new GestureDetectorCompat(getContext(), gestureListener);
    }

    public void setOnDragListener(OnDragListener onDragListener) {
        this.dragListener = onDragListener;
    }

    public void setDrag(boolean enableDrag) {
        this.dragEnabled = enableDrag;
        if (dragEnabled) {
            dragHelper.abort();
        }
    }

    /**
     * onRelease returns true to have the child settle back to its recorded position.
     */
    public interface OnDragListener {
        /**
         * 视图滑动状态监听
         *
         * @param disX 移动x坐标
         * @param disY 移动y坐标
         */
        void onDrag(float disX, float disY);

        /**
         * 松手释放视图
         *
         * @param releasedChild 释放的视图
         * @param xvel          x轴速率
         * @param yvel          y轴速率
         */
        boolean onRelease(View releasedChild, float xvel, float yvel);
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            // continueSettling moved the child one step; invalidate schedules the next frame until
            // the settle ends.
            invalidate();
        } else {
            if (releasedFinish && settling && getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                activity.finish();
                activity.overridePendingTransition(R.anim.alpha_out, R.anim.alpha_out);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // 记录view最初的位置
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int l = child.getLeft();
            int t = child.getTop();
            Point originalPos = new Point(l, t);
            originalPositions.put(child, originalPos);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 判断是否拦截触摸事件
        boolean xDragEnabled = false;
        try{
            // The non-short-circuit & lets both the detector and the helper see every event, which
            // each needs to track the gesture. An exception from either leaves the result false,
            // so the event is not intercepted.
            xDragEnabled = gestureDetector.onTouchEvent(ev) & dragHelper.shouldInterceptTouchEvent(ev);
        }catch (Exception e){}
        return xDragEnabled;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // 处理位置改变
            fadeOtherViews(left, top);
            if (dragListener != null) {
                dragListener.onDrag(left, top);
            }
        }

        @Override
        public void onEdgeTouched(int edgeFlags, int pointerId) {
            super.onEdgeTouched(edgeFlags, pointerId);
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // 尝试捕获
            return true;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // 处理状态改变
            dragState = state;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            super.onEdgeDragStarted(edgeFlags, pointerId);
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // 纵向移动 表示水平方向不移动
            return 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // 纵向移动 子View跟随手指上下移动
            return top;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // 松手的时候处理
            settling = false;
            boolean doSpring = true;
            if (dragListener != null) {
                // The listener's answer decides whether to spring back, but when releasedFinish is
                // set, handleFlingRelease overrides it.
                doSpring = dragListener.onRelease(releasedChild, xvel, yvel);
            }

            if (releasedFinish) {
                doSpring = handleFlingRelease(yvel, releasedChild);
            }

            if (doSpring) {
                // 回到初始位置
                Point initPos = originalPositions.get(releasedChild);
                dragHelper.settleCapturedViewAt(initPos.x, initPos.y);
                invalidate();
            }

        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // 水平拖动范围
            return getMeasuredWidth();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // 垂直拖动范围
            return getMeasuredHeight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the rest of the gesture coming here after the down event, so the
        // helper can follow it.
        dragHelper.processTouchEvent(event);
        return true;
    }

    /**
     * 需要同步处理的view
     */
    public void setOtherView(View... views) {
        otherViews = views;
    }

    /**
     * 滑动时根据移动距离改变其他view的透明度
     */
    public void fadeOtherViews(float dragTopX, float dragTopY) {
        if (otherViews == null || otherViews.length == 0) return;
        int length = otherViews.length;
        dragTopX = Math.abs(dragTopX);
        dragTopY = Math.abs(dragTopY);
        int w = getWidth();
        int h = getHeight();
        float centerDistance = 0;
        float maxDistance = 0;
        // Back at the origin, every view returns to full opacity.
        if (dragTopX == 0D && dragTopY == 0D) {
            for (int i = 0; i < length; i++) {
                otherViews[i].setAlpha(1);
            }
            return;
        }
        centerDistance = StringUtils.distance(dragTopX, dragTopY);
        maxDistance = StringUtils.distance(w, h);
        float scale = 1 - centerDistance / maxDistance;
        // Index 0 gets the full scale and the rest get a quarter of it: a scale of 0.8 gives 0.8
        // and 0.2.
        for (int i = 0; i < length; i++) {
            if (i == 0) {
                //底层背景
                otherViews[i].setAlpha(scale);
            } else {
                otherViews[i].setAlpha(scale / 4);
            }
        }
    }

    public void setIsReleasedFinish(boolean isReleasedFinish) {
        this.releasedFinish = isReleasedFinish;
    }

    /**
     * 根据y轴滑动的速度和距离判断是否要关闭当前页面
     *
     * @param yvel y轴速率
     * @return 是否需要回到初始位置
     */
    public boolean handleFlingRelease(float yvel, View releasedChild) {
        boolean flingFinish = false;
        // Thresholds are in pixels per second and pixels. yvel 2000, or a top of -700 at low
        // speed, slides the child off; yvel 800 at top 200 springs back.
        float speedLimit = 1500;//速度阈值
        int distanceLimit = 600;//距离阈值
        int top = releasedChild.getTop();
        if (Math.abs(yvel) > speedLimit || Math.abs(top) > distanceLimit) {
            settling = true;
            int finalTop;
            // A downward velocity or a downward offset picks the bottom: yvel -2000 with top 100
            // still slides down to getHeight().
            if (yvel > 0 || top > 0) {
                finalTop = getHeight();
            } else {
                finalTop = -getHeight();
            }
            dragHelper.settleCapturedViewAt(0, finalTop);
            invalidate();
            //自主释放退出
            flingFinish = false;
        } else {
            flingFinish = true;
        }
        return flingFinish;
    }
}
