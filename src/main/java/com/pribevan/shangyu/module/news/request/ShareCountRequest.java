/*
 * Request that counts one share of an article, with the share channel given as an int code.
 */
package com.pribevan.shangyu.module.news.request;

import com.pribevan.shangyu.network.base.BaseRequest;

/**
 * 新闻模块 请求对象 分享次数统计
 */

public class ShareCountRequest extends BaseRequest {
    public long articleId;
    public int channel;

    public ShareCountRequest(long articleId, int channel) {
        this.articleId = articleId;
        this.channel = channel;
    }
}
