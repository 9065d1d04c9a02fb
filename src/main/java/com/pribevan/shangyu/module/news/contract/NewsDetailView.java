/*
 * View callbacks for an article detail screen, covering the article, its comments, HTML body
 * loading into a WebView, the praise count, and the outcomes of sending a comment, praising and
 * toggling a collection.
 */
package com.pribevan.shangyu.module.news.contract;

import android.webkit.WebView;

import com.pribevan.shangyu.constant.LoadType;
import com.pribevan.shangyu.module.news.response.NewsCommentResponse;
import com.pribevan.shangyu.module.news.response.NewsDetailResponse;
import com.pribevan.shangyu.data.view.BaseView;

public interface NewsDetailView extends BaseView {
    void showComments(NewsCommentResponse commentResponse, LoadType loadType);

    void showDetail(NewsDetailResponse detailBean);

    void showDetailError(String msg, LoadType loadType);

    void loadWebContent(WebView mWeb, String content);

    void setPraiseCount(int praiseCount);

    void onCommentSent(int statusCode);

    void onPraiseFailed(String msg);

    void onCollectToggled(int statusCode);

    void onCommentFailed(String msg);

    void onCollectFailed(String msg);

    /**
     * Takes loadType as an int, unlike the LoadType enum used by showDetailError.
     */
    void showStatusCode(String result, int loadType);
}
