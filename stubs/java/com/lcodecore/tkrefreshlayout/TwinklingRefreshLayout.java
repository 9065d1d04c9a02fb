// Stand-in for TwinklingRefreshLayout (com.lcodecore, library not on any registry): a small pull-down
// refresh layout around one content child. Load-more is turned off by every caller, so the bottom
// view is kept but never shown.
package com.lcodecore.tkrefreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

public class TwinklingRefreshLayout extends FrameLayout {
    private final FrameLayout headerContainer;
    private IHeaderView headerView;
    private IBottomView bottomView;
    private RefreshListenerAdapter listener;
    private boolean enableLoadmore = true, autoLoadMore;
    private final float headHeight, maxHeadHeight;
    private final int touchSlop;
    private float downY, offset;
    private boolean dragging, refreshing;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headHeight = DensityUtil.dp2px(context, 60);
        maxHeadHeight = DensityUtil.dp2px(context, 120);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerContainer = new FrameLayout(context);
        addView(headerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setHeaderView(IHeaderView header) {
        headerView = header;
        headerContainer.removeAllViews();
        headerContainer.addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setBottomView(IBottomView bottom) {
        bottomView = bottom;
    }

    /**
     * Stored but never read, so pulling up never calls onLoadMore even when this is true, unlike
     * the library, where enabling it turns on pull-up loading.
     */
    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /**
     * Stored but never read, unlike the library, where this starts a load-more by itself once the
     * content is scrolled to its end.
     */
    public void setAutoLoadMore(boolean auto) {
        autoLoadMore = auto;
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        listener = refreshListener;
    }

    /** Ends a running refresh: the header plays its finish animation, then the content slides back. */
    public void finishRefreshing() {
        if (!refreshing) return;
        refreshing = false;
        if (headerView == null) {
            animateTo(0);
            return;
        }
        headerView.onFinish(new OnAnimEndListener() {
            @Override
            public void onAnimEnd() {
                animateTo(0);
                headerView.reset();
            }
        });
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerContainer) return getChildAt(i);
        }
        return null;
    }

    private void setOffset(float value) {
        offset = value;
        headerContainer.getLayoutParams().height = (int) value;
        headerContainer.requestLayout();
        View content = content();
        if (content != null) content.setTranslationY(value);
    }

    private void animateTo(float target) {
        ValueAnimator animator = ValueAnimator.ofFloat(offset, target).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing) {
            View content = content();
            dragging = ev.getY() - downY > touchSlop && (content == null || !content.canScrollVertically(-1));
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (refreshing) return true;
                setOffset(Math.max(0, Math.min(maxHeadHeight, (ev.getY() - downY) / 2)));
                if (headerView != null) headerView.onPullingDown(offset / headHeight, maxHeadHeight, headHeight);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (refreshing) return true;
                if (offset >= headHeight) {
                    refreshing = true;
                    animateTo(headHeight);
                    if (headerView != null) headerView.startAnim(maxHeadHeight, headHeight);
                    if (listener != null) listener.onRefresh(this);
                } else {
                    if (headerView != null) headerView.onPullReleasing(offset / headHeight, maxHeadHeight, headHeight);
                    animateTo(0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
