/*
 * A LinearLayout whose background is one GradientDrawable it owns. setBaseColor and
 * setCornerRadius change that drawable in place, so the background is never replaced.
 */
package com.pribevan.shangyu.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.pribevan.shangyu.utils.DensityUtils;

/**
 * 圆角纯色背景
 */
public class BackgroundLayout extends LinearLayout {

    private final GradientDrawable background = new GradientDrawable();

    public BackgroundLayout(Context context) {
        this(context, null);
    }

    public BackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This replaces any background applied from XML attributes during super().
        setBackground(background);
    }

    public void setBaseColor(int color) {
        background.setColor(color);
    }

    /**
     * @param radius dp
     */
    public void setCornerRadius(float radius) {
        // The radius goes through DensityUtils.dp2px before it is applied.
        background.setCornerRadius(DensityUtils.dp2px(getContext(), radius));
    }
}
