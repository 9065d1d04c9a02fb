/*
 * A black FrameLayout that consumes every touch reaching its own onTouchEvent, so those touches do
 * not fall through to views behind it.
 */
package com.pribevan.shangyu.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 全屏视频的容器: 黑底, 拦下触摸不传给下层
 */
public class CustomViewContainer extends FrameLayout {

    public CustomViewContainer(Context context) {
        super(context);
        setBackgroundColor(0xff000000);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
