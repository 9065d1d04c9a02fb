/*
 * Request for one article's detail by id. lastMinPublishTime stays null unless it is assigned.
 */
package com.pribevan.shangyu.module.news.request;

import com.pribevan.shangyu.network.base.BaseRequest;

/**
 * 新闻模块 请求对象 获取新闻详情
 */

public class GetNewsDetailRequest extends BaseRequest {
    public long articleId;
    public GetNewsDetailRequest(long articleId){
        this.articleId = articleId;
    }
    public Long lastMinPublishTime;
}
