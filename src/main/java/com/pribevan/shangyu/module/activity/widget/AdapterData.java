/*
 * A contract for an adapter that owns a changeable item list and a single item-click listener.
 * Callers can edit the list and read items by position without knowing the concrete adapter or
 * holder types.
 */
package com.pribevan.shangyu.module.activity.widget;

import java.util.List;

/**
 * 适配器数据
 *
 */

public interface AdapterData<T> {
    void setItems(List<T> items);
    void addItems(List<T> items);
    void add(T item);
    void remove(T item);
    void clear();
    T getItem(int position);
    void setListener(OnItemClickListener<T> listener);
    OnItemClickListener<T> getListener();
}
