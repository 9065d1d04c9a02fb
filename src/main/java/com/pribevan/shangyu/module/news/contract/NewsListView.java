/*
 * View callbacks for a news list screen: paged results tagged with a LoadType, errors as text with
 * either a numeric code or a LoadType, banners with a top height, and tabs split into chosen and
 * unchosen lists.
 */
package com.pribevan.shangyu.module.news.contract;

import com.pribevan.shangyu.constant.LoadType;
import com.pribevan.shangyu.module.news.bean.NewsBeanBanner;
import com.pribevan.shangyu.module.news.bean.NewsTab;
import com.pribevan.shangyu.module.news.response.NewsListResponse;
import com.pribevan.shangyu.data.view.BaseView;

import java.util.List;

/**
 * desc：新闻列表
 */
public interface NewsListView extends BaseView {

    void showNewsList(NewsListResponse newsListResponse, LoadType loadType);

    void showErrorCode(String msg, int code);

    void showError(String msg, LoadType loadType);

    void showBanners(List<NewsBeanBanner> banners, int topHeight);

    void showTabs(List<NewsTab> choosedList, List<NewsTab> unChoosedList, boolean needSave);
}
