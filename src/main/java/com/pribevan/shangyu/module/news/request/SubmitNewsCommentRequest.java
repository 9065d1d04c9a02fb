/*
 * Comment submission request. The constructor sets the article id and the content, while parentId
 * and parentCommentUserId stay null unless assigned.
 */
package com.pribevan.shangyu.module.news.request;

import com.pribevan.shangyu.network.base.BaseRequest;

/**
 * description ：提交评论请求对象
 */

public class SubmitNewsCommentRequest extends BaseRequest {
    public long articleId;
    public String content;
    public Long parentId;
    public Long parentCommentUserId;

    public SubmitNewsCommentRequest(long articleId, String content) {
        this.articleId = articleId;
        this.content = content;
    }
}
