/*
 * Request body that carries all the column ids for one batch subscription as a single string.
 */
package com.pribevan.shangyu.module.news.request;

import com.pribevan.shangyu.network.base.BaseRequest;

/**
 * 新闻模块 请求对象 批量订阅
 */

public class BatchSubscribeRequest extends BaseRequest {
    public String columnIds;
    public BatchSubscribeRequest(String columnIds){
        this.columnIds = columnIds;
    }
}
