/*
 * A footer for the tkrefreshlayout pull-up refresh layout: a full-width row with a fixed height
 * that centers a text label, with an animated loading drawable to the left of the text. The
 * refresh layout calls the IBottomView hooks as the user pulls. Only startAnim does anything,
 * starting the drawable's frame animation; the other hooks have empty bodies.
 */
package com.pribevan.shangyu.module.activity.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IBottomView;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.pribevan.shangyu.R;

public class LoadingFooterView extends RelativeLayout  implements IBottomView {
    /**
     * Kept as a field so startAnim reaches the same drawable that is set on the label. It must be
     * an AnimationDrawable, or the cast in startAnim fails.
     */
    private Drawable loadingDrawable;

    public LoadingFooterView(Context context) {
        this(context, null);
    }

    public LoadingFooterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingFooterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Height is 34dp; the drawable padding is 10dp.
        int h = DensityUtil.dp2px(context, 34.0F);
        // These are RelativeLayout params, so CENTER_IN_PARENT can be added. They are applied to
        // this view itself.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, h);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(lp);
        setGravity(Gravity.CENTER);
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tv.setText("正在加载...");
        tv.setGravity(Gravity.CENTER);
        tv.setCompoundDrawablePadding(DensityUtil.dp2px(getContext(), 10.0F));
        loadingDrawable = ContextCompat.getDrawable(getContext(), R.drawable.anim_loading_view);
        // setCompoundDrawables does not size the drawable itself, so its bounds are set to the
        // intrinsic size first; without bounds it would not be drawn.
        loadingDrawable.setBounds(0, 0, loadingDrawable.getIntrinsicWidth(), loadingDrawable.getIntrinsicHeight());
        tv.setCompoundDrawables(loadingDrawable, null, null, null);
        addView(tv);
    }

    @Override
    public View getView() {
        // Returns this view, so the refresh layout adds the footer object itself.
        return this;
    }

    /**
     * Empty, so the footer does not react to the pull distance.
     */
    @Override
    public void onPullingUp(float fraction, float maxHeadHeight, float headHeight) {

    }

    /**
     * Starts the frame animation no matter what the fraction or height arguments are.
     */
    @Override
    public void startAnim(float fraction, float maxHeadHeight) {

        ((AnimationDrawable) loadingDrawable).start();
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void reset() {

    }
}
