/*
 * Loads a topic's article list for NewsTopicActivity, showing a loading message only on the first
 * load. Success or failure is handed back with the same load type, and the loading indicator is
 * hidden after either.
 */
package com.pribevan.shangyu.module.news.detail;

import com.pribevan.shangyu.constant.LoadType;
import com.pribevan.shangyu.data.ResponseSubscriber;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.news.NewsTopicActivity;
import com.pribevan.shangyu.module.news.bean.NewsBean;
import com.pribevan.shangyu.module.news.request.GetNewsTopicRequest;
import com.pribevan.shangyu.module.news.response.GetNewsTopicResponse;
import com.pribevan.shangyu.module.news.response.NewsDetailResponse;

public class NewsTopicPresenter extends BasePresenter<NewsTopicActivity> {

    public NewsTopicPresenter(NewsTopicActivity view) {
        super(view);
    }

    /**
     * 加载专题列表
     */
    public void loadTopic(final GetNewsTopicRequest request, final LoadType loadType) {
        if (loadType == LoadType.LOAD) {
            view.showMessage("正在加载...");
        }
        subscribe2(getApi().getNewsTopic(request), new ResponseSubscriber<GetNewsTopicResponse>() {
            @Override
            public void onFailure(final String errorMsg, final int errorCode) {
                view.onLoadFailed(errorMsg, loadType, errorCode);
                view.hideLoading();
            }

            @Override
            public void onSuccess(final GetNewsTopicResponse response, final int errorCode) {
                view.onTopicLoaded(response, loadType);
                view.hideLoading();
            }
        });
    }

    /**
     * Deletes the locally cached NewsDetailResponse stored under the article's id; it starts no
     * request itself.
     */
    public void openNewsDetail(NewsBean news) {
        deleteByKey(news.id, NewsDetailResponse.class);
    }
}
