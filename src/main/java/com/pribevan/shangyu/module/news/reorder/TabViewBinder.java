/*
 * Separates how tab edit rows are built from the adapter: one method inflates a NewsTabViewHolder
 * into the parent, and the other fills it with the tab at a given position.
 */
package com.pribevan.shangyu.module.news.reorder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pribevan.shangyu.module.news.adapter.NewsTabEditAdapter;
import com.pribevan.shangyu.module.news.bean.NewsTab;

public interface TabViewBinder {
    /**
     * 创建一个 ViewHolder 实例
     */
    NewsTabEditAdapter.NewsTabViewHolder createHolder(LayoutInflater inflater, ViewGroup parent);

    /**
     * 绑定数据
     */
    void bindHolder(NewsTabEditAdapter.NewsTabViewHolder holder, int position, NewsTab tab);
}
