/*
 * Extra names for view.anim.FloatingTextView: setFloatingText and setTextInfo both call
 * setText(text, color, sizeSp), and startFloating calls show.
 */
package com.pribevan.shangyu.view.floating;

import android.content.Context;
import android.view.View;

/**
 * 飘字, 同 view.anim.FloatingTextView
 */
public class FloatingTextView extends com.pribevan.shangyu.view.anim.FloatingTextView {

    public FloatingTextView(Context context) {
        super(context);
    }

    public void setFloatingText(String text, int color, int sizeSp) {
        setText(text, color, sizeSp);
    }

    public void setTextInfo(String text, int color, int sizeSp) {
        setText(text, color, sizeSp);
    }

    public void startFloating(View anchor) {
        show(anchor);
    }
}
