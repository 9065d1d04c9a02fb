/*
 * One page of a column's news: the article list, a separate list of focus-image banners, and a
 * refreshTime value.
 */
package com.pribevan.shangyu.module.news.response;

import com.pribevan.shangyu.module.news.bean.NewsBean;
import com.pribevan.shangyu.module.news.bean.NewsBeanBanner;
import com.pribevan.shangyu.network.base.BaseBeanResponse;

import java.util.List;

/**
 * 新闻模块 返回体 获取某一栏目下新闻列表
 */

public class NewsListResponse extends BaseBeanResponse{

    public List<NewsBean> articleList;
    public List<NewsBeanBanner> focusImageList;
    public long refreshTime;
}
