/*
 * Supplies rows of MyActivity beans: each row inflates item_my_activity and gets a
 * MyActivityViewHolder with no click callback. Each row is filled by passing the bean and its
 * position to the holder's bind.
 */
package com.pribevan.shangyu.module.activity.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.activity.adapter.holder.MyActivityViewHolder;
import com.pribevan.shangyu.module.activity.widget.BaseListAdapter;
import com.pribevan.shangyu.module.mine.bean.MyActivity;

public class MyActivityAdapter extends BaseListAdapter<MyActivity, MyActivityViewHolder> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_my_activity;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new MyActivityViewHolder(view);
    }

    /**
     * The position is forwarded so the holder can hide the divider on the first row.
     */
    @Override
    public void bindItem(MyActivityViewHolder holder, MyActivity bean, int position) {
        holder.bind(bean, position);
    }
}
