/*
 * Every method ignores its arguments and does nothing, so a caller holding this instead of a real
 * NewsListView can invoke any callback without a null check.
 */
package com.pribevan.shangyu.module.news.contract;

import com.pribevan.shangyu.constant.LoadType;
import com.pribevan.shangyu.module.news.bean.NewsBeanBanner;
import com.pribevan.shangyu.module.news.bean.NewsTab;
import com.pribevan.shangyu.module.news.response.NewsListResponse;
import com.pribevan.shangyu.data.presenter.BasePresenter;

import java.util.List;

/**
 * desc： NewsListView 的空实现
 */
public class NullNewsListView implements NewsListView {
    @Override
    public void showLoading(String loadingMsg, boolean cancelAble) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Returns null, so code that reaches the presenter through this view must still check for null
     * before using it.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void showTabs(List<NewsTab> choosedList, List<NewsTab> unChoosedList, boolean needSave) {

    }

    @Override
    public void showErrorCode(String msg, int code) {

    }

    @Override
    public void showError(String msg, LoadType loadType) {

    }

    /**
     * Discards the response; nothing is stored for later display.
     */
    @Override
    public void showNewsList(NewsListResponse newsListResponse, LoadType loadType) {

    }

    @Override
    public void showBanners(List<NewsBeanBanner> banners, int topHeight) {

    }
}
