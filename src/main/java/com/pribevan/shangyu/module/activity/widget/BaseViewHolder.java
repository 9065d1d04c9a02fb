/*
 * A base RecyclerView holder that binds ButterKnife views and forwards whole-row taps to the
 * OnItemClickListener it received through ItemBinder. The adapter sets the listener, item and
 * position on every bind, and the click handler reads the item field when the tap happens, so it
 * reports the most recently bound item. The helper methods resolve strings, colors, drawables and
 * the context through the row view.
 */
package com.pribevan.shangyu.module.activity.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pribevan.shangyu.utils.ClickThrottle;

import butterknife.ButterKnife;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements ItemBinder<T> {

    protected OnItemClickListener<T> listener;
    protected T item;
    /**
     * Set on each bind, but onItemClick reports getAdapterPosition() rather than this field.
     */
    protected int position;

    public BaseViewHolder(View itemView) {
        super(itemView);

        // Binds the subclass's annotated fields to views inside itemView as soon as the holder is
        // built.
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防连点
                if (!ClickThrottle.isFastClick()) {
                    onItemClick(item, view);
                }
            }
        });
    }

    /**
     * 设置列表项事件
     */
    public void setListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public void setItem(T item) {
        this.item = item;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Does nothing while no listener is set. It passes getAdapterPosition(), which reflects the
     * adapter's current layout after items shift, and is RecyclerView.NO_POSITION (-1) if the
     * holder is no longer bound.
     */
    protected void onItemClick(T item, View view) {
        if (listener != null) {
            listener.onItemClick(item, getAdapterPosition(), view);
        }
    }

    /**
     * 获取字符串资源
     */
    protected String getString(@StringRes int resId) {
        return itemView.getContext().getString(resId);
    }

    /**
     * 获取格式化的字符串资源
     */
    protected String getFormattedString(@StringRes int resId, Object... args) {
        // Fills the format arguments into the string resource via Resources.getString(int,
        // Object...).
        return itemView.getContext().getResources().getString(resId, args);
    }

    /**
     * 获取颜色资源
     */
    @ColorInt
    protected int getColor(@ColorRes int colorRes) {
        // Resolves the color int through the row view's resources.
        return itemView.getContext().getResources().getColor(colorRes);
    }

    /**
     * 获取图片资源
     */
    protected Drawable getDrawable(@DrawableRes int drawableRes) {
        return (ContextCompat.getDrawable(itemView.getContext(), drawableRes));
    }

    /**
     * 获取当前上下文
     */
    protected Context getContext() {
        return itemView.getContext();
    }

}
