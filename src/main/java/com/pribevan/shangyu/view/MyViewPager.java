/*
 * A ViewPager that advances pages on a timer while looping is enabled. startLoop runs on attach or
 * when a touch ends; it reads the adapter count, registers a PageChangeRelay and posts a LoopTask
 * on a Handler. Each run reposts itself after loopinterval ms, advances currentPos with
 * wrap-around to 0 and calls setCurrentItem. stopLoop runs on detach or during a touch and removes
 * the posted task. The relay forwards page events to the single external listener and, while
 * looping, copies the selected page into currentPos, so auto-advance resumes from a page the user
 * swiped to.
 */
package com.pribevan.shangyu.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;

/**
 * viewpager控件 支持自动循环轮播
 */
public class MyViewPager extends ViewPager {
    /**
     * Gates startLoop, stopLoop and the touch handling; it must be true before attach for looping
     * to start then.
     */
    private boolean canLoop;
    int pageCount;
    int currentPos;
    Handler handler;
    private LoopTask looptask;
    private WeakReference<Handler> handlerRef;
    private boolean isloop;
    OnPageChangeListener pageChangeListener;
    PageChangeRelay internal;
    private int loopinterval = 3000;

    public class LoopTask
            implements Runnable {

        @Override
        public void run() {

            // Reposting first keeps the cycle going until stopLoop removes the task.
            handlerRef.get().postDelayed(looptask, loopinterval);
            currentPos += 1;
            // A pageCount of Integer.MAX_VALUE never wraps. With 3 pages, currentPos goes 0→1→2→0.
            if ((pageCount != 2147483647) &&
                    (currentPos == pageCount)) {
                currentPos = 0;
            }

            setCurrentItem(currentPos);
        }
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopLoop();

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    public void stopLoop() {
        // Returns early when looping is disabled, so setting canLoop to false does not by itself
        // remove a task that is already posted.
        if (!canLoop) {
            return;
        }
        isloop = false;
        if (handlerRef != null) {
            handlerRef.get().removeCallbacks(looptask);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Exceptions from the superclass are swallowed and reported as not intercepting.
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canLoop) {
            return super.onTouchEvent(event);
        }
        // Action 1 is ACTION_UP and 3 is ACTION_CANCEL. Down and move events pause the loop, and
        // lifting the finger restarts it.
        if ((event.getAction() == 1) || (event.getAction() == 3)) {
            startLoop();

        } else {
            stopLoop();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        // Only one external listener is kept, so each call replaces the previous one.
        pageChangeListener = listener;
        if (internal != null) {
            // Removed first, so the relay stays registered once however often this runs.
            super.removeOnPageChangeListener(internal);
            super.addOnPageChangeListener(internal);
            return;
        }
        internal = new PageChangeRelay();
        super.addOnPageChangeListener(internal);
    }

    public class PageChangeRelay
            implements OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // currentPos follows selections only while looping, so the next tick continues from
            // the shown page.
            if (isloop) {
                currentPos = position;
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    public void setCurrentPos(int pos) {
        currentPos = pos;
    }

    public void startLoop() {
        if (getAdapter() == null) {
            return;
        }
        if (!canLoop) {
            return;
        }

        pageCount = getAdapter().getCount();
        // With zero or one page there is nothing to rotate.
        if ((pageCount == 0) || (pageCount == 1)) {
            return;
        }

        // stopLoop clears isloop, so a touch that ends after a stop can start the loop again.
        if (isloop) {
            return;
        }

        isloop = true;
        // Registers the relay so that currentPos follows manual page changes. The stored listener
        // is passed back, so it is kept.
        addOnPageChangeListener(pageChangeListener);


        // Removing first leaves at most one LoopTask pending.
        if (handlerRef != null) {
            handlerRef.get().removeCallbacks(looptask);
        }
        // The first start creates the Handler on the calling thread's looper and a single LoopTask
        // that is reused afterwards.
        if (handlerRef == null) {
            handler = new Handler();
            handlerRef = new WeakReference<>(handler);
            looptask = new LoopTask();
            handlerRef.get().postDelayed(looptask, loopinterval);
        } else {
            handlerRef.get().postDelayed(looptask, loopinterval);
        }
    }
}
