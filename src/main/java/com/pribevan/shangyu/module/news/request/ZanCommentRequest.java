/*
 * Request that carries only the id of the comment it acts on.
 */
package com.pribevan.shangyu.module.news.request;

import com.pribevan.shangyu.network.base.BaseRequest;

/**
 * 新闻模块 请求对象 评论点赞
 */

public class ZanCommentRequest extends BaseRequest {
    public long commentId;
    public ZanCommentRequest(long commentId){
        this.commentId = commentId;
    }
}
