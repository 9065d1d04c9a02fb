/*
 * Generic paged list callback: one page of items, a refresh flag, and whether more pages exist.
 */
package com.pribevan.shangyu.module.mine.view;

import com.pribevan.shangyu.data.view.BaseView;

import java.util.List;

/**
 * 分页列表响应
 */
public interface PageListView<T> extends BaseView {
    void showList(List<T> list, boolean isRefresh , boolean hasMore);
}
