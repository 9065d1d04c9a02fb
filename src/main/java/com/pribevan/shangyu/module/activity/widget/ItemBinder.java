/*
 * Lets an adapter push the click listener, the current item and its position into a holder during
 * binding.
 */
package com.pribevan.shangyu.module.activity.widget;

/**
 * 列表绑定
 *
 */
public interface ItemBinder<T> {
    void setPosition(int position);

    void setListener(OnItemClickListener<T> listener);

    void setItem(T item);
}
