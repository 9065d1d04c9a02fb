/*
 * A subclass of the design library TabLayout that adds no behaviour. All three constructors pass
 * straight to the superclass.
 */
package com.pribevan.shangyu.view.tab;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 新闻栏目标签栏
 */
public class TabLayout extends android.support.design.widget.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
