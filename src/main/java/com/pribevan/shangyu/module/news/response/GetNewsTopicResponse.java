/*
 * Topic response fields: header values such as title, background image and summary, the grouped
 * articles in groupList, and the paging values next and hasNext, which is an int.
 */
package com.pribevan.shangyu.module.news.response;

import com.pribevan.shangyu.module.news.bean.NewsBean;
import com.pribevan.shangyu.network.base.BaseBeanResponse;

import java.util.List;

/**
 * 新闻模块 返回体 获取新闻专题、详情内容
 */

public class GetNewsTopicResponse extends BaseBeanResponse {
	public long id ;
	public long metaDataId;
	public String title;
	public String titleBackgroundImage;
	public String summary;
	public String figureUrl;
	public long publishTime;
	public int commentNum;
	public int thumb;
	public int docType;
	public String shareUrl;
	public long next;
	public String newsSources;
	public long synMetadataid;
	public long synColumnId;
	public List<NewsBean> groupList;
	public int hasNext;
}
