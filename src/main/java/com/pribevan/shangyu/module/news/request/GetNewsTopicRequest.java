/*
 * Topic request that adds an article id, and a next value starting at 0, to the list request
 * fields.
 */
package com.pribevan.shangyu.module.news.request;

/**
 * 新闻模块 请求对象 获取新闻专题详情
 */

public class GetNewsTopicRequest extends GetNewsRequest {
    public Long articleId;
    public Long next = 0L;  //默认为0
    public GetNewsTopicRequest(long articleId){
        this.articleId = articleId;
    }
}
