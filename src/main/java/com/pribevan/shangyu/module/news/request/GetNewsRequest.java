/*
 * Request for one column's news list. The boxed fields stay null unless set, and isRequestIng
 * starts as false.
 */
package com.pribevan.shangyu.module.news.request;

import com.pribevan.shangyu.network.base.BaseRequest;

/**
 * 新闻模块 请求对象 获取某一栏目下新闻列表
 */

public class GetNewsRequest extends BaseRequest {
    public Long lastMinPublishTime;
    public Boolean  isRequestIng = false;
    public Long columnId;
    public GetNewsRequest(){}
    public GetNewsRequest(long columnId){
        this.columnId = columnId;
    }
}
