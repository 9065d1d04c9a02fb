/*
 * Supplies the activity list rows: each row inflates item_activity and gets an ActivityViewHolder
 * that carries the focus-click listener given at construction. Each row is then filled by passing
 * its bean and position to the holder's bind.
 */
package com.pribevan.shangyu.module.activity.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.activity.adapter.holder.ActivityViewHolder;
import com.pribevan.shangyu.module.activity.bean.ActivityBean;
import com.pribevan.shangyu.module.activity.widget.BaseListAdapter;

public class ActivityAdapter extends BaseListAdapter<ActivityBean, ActivityViewHolder> {

    /**
     * Shared by every holder this adapter creates; it may be null, in which case the holders
     * ignore focus taps.
     */
    private ActivityViewHolder.OnFocusClickListener focusClickListener;
    public ActivityAdapter(ActivityViewHolder.OnFocusClickListener focusClickListener) {
        this.focusClickListener = focusClickListener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_activity;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new ActivityViewHolder(view, focusClickListener);
    }

    @Override
    public void bindItem(ActivityViewHolder holder, ActivityBean bean, int position) {
        holder.bind(bean, position);
    }
}
