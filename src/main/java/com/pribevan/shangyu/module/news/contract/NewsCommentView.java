/*
 * View callbacks for a comment list: results or an error message, each tagged with the LoadType of
 * the request.
 */
package com.pribevan.shangyu.module.news.contract;

import com.pribevan.shangyu.constant.LoadType;
import com.pribevan.shangyu.module.news.response.NewsCommentResponse;
import com.pribevan.shangyu.data.view.BaseView;

public interface NewsCommentView extends BaseView {
    void showComments(NewsCommentResponse commentResponse, LoadType loadType);
    void showCommentError(String msg, LoadType loadType);
}
