/*
 * Point details callbacks outside BaseView, so loading and empty states are declared here; the
 * paged variant also reports whether more exist.
 */
package com.pribevan.shangyu.module.mine.view;

import com.pribevan.shangyu.module.mine.bean.PointDetail;

import java.util.List;

public interface PointDetailView {
    void showPointDetails(List<PointDetail.PointItem> items, boolean isRefresh);
    void showPointDetailsPage(List<PointDetail.PointItem> items, boolean isRefresh , boolean hasMore);
    void showPointLoading();
    void hidePointLoading();
    void showPointEmpty();
}
