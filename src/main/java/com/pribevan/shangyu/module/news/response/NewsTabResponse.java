/*
 * Carries two separate NewsTab lists, myColumnList and childColumnList, in a single response
 * object.
 */
package com.pribevan.shangyu.module.news.response;

import com.pribevan.shangyu.module.news.bean.NewsTab;
import com.pribevan.shangyu.network.base.BaseBeanResponse;

import java.util.List;

/**
 * 新闻模块 返回体 新闻Tab
 */

public class NewsTabResponse extends BaseBeanResponse{
    public List<NewsTab> myColumnList;
    public List<NewsTab> childColumnList;
}
