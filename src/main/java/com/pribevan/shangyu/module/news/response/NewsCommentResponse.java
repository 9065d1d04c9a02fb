/*
 * One batch of comments together with the refreshTime value returned alongside it.
 */
package com.pribevan.shangyu.module.news.response;

import com.pribevan.shangyu.module.news.bean.NewsCommentBean;
import com.pribevan.shangyu.network.base.BaseBeanResponse;

import java.util.List;

/**
 * 新闻模块 返回体 评论信息
 */

public class NewsCommentResponse extends BaseBeanResponse{
	public List<NewsCommentBean> commentList;
	public long refreshTime;
}
