/*
 * Resets the text to "+1" in the parent's default colour, with a size in sp chosen by the caller.
 */
package com.pribevan.shangyu.view.widget;

import android.content.Context;

/**
 * "+1" 飘字, 字号 sizeSp, 同 view.anim.FloatingTextView
 */
public class FloatingTextView extends com.pribevan.shangyu.view.anim.FloatingTextView {

    public FloatingTextView(Context context, int sizeSp) {
        super(context);
        setText("+1", 0xfff66467, sizeSp);
    }
}
