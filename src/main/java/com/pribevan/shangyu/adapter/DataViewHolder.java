/*
 * Base view holder for one item of type T: setData stores the item in the public field and then
 * calls the subclass's render to draw it.
 */
package com.pribevan.shangyu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class DataViewHolder<T> extends RecyclerView.ViewHolder {

    public T data;

    public DataViewHolder(View itemView) {
        super(itemView);
    }

    public void setData(T data) {
        this.data = data;
        render();
    }

    public T getData() {
        return data;
    }

    public abstract void render();
}
