/*
 * A TextView showing "+1" by default. show attaches it to the anchor's root view just above the
 * anchor, floats it up by twice its height while fading it out over 800 ms, then removes it.
 */
package com.pribevan.shangyu.view.anim;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * 飘字("+1"): 从锚点上方升起并淡出, 结束后移除自己
 */
public class FloatingTextView extends AppCompatTextView {

    public FloatingTextView(Context context) {
        super(context);
        setText("+1", 0xfff66467, 16);
    }

    public void setText(String text, int color, int sizeSp) {
        setText(text);
        setTextColor(color);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }

    /**
     * 加到锚点所在窗口的根布局中播放
     */
    public void show(View anchor) {
        final ViewGroup root = (ViewGroup) anchor.getRootView();
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // measure(0, 0) passes UNSPECIFIED specs, giving the natural size before attaching. That
        // size centres it over the anchor and puts its bottom at the anchor's top.
        measure(0, 0);
        setX(location[0] + (anchor.getWidth() - getMeasuredWidth()) / 2f);
        setY(location[1] - getMeasuredHeight());
        // A view can have only one parent, so an instance must not be shown again until its end
        // action has removed it.
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        animate().translationYBy(-2f * getMeasuredHeight()).alpha(0f).setDuration(800).withEndAction(new Runnable() {
            @Override
            public void run() {
                root.removeView(FloatingTextView.this);
            }
        }).start();
    }
}
