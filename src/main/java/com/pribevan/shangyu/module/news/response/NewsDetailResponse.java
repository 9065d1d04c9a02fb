/*
 * Holds one article's detail: its content, metadata, counters and flags, plus nested lists of
 * authors, recommended articles, photos and article groups. Every field is public. The getter and
 * setter pairs cover exactly the fifteen fields that the full constructor sets, and they read and
 * write those fields directly. Flag values such as subscribed, praised, isKeeped, finished, readed
 * and commentSet are ints rather than booleans.
 */
package com.pribevan.shangyu.module.news.response;

import com.pribevan.shangyu.module.news.bean.NewsBean;
import com.pribevan.shangyu.module.news.bean.NewsPhoto;
import com.pribevan.shangyu.network.base.BaseBeanResponse;

import java.util.List;

/**
 * 新闻模块 返回体 获取新闻详情内容
 */

public class NewsDetailResponse extends BaseBeanResponse {
	public long columnId;
	public String HTMLContent;
	public String title;
	public int subscribed;
	public long publishTime;
	public long id;
	public int praised;
	public int docType;
	public String tag;
	public int commentNum;
	public String shareUrl;
	public String linkUrl;
	public String newsSources;
	public long synMetadataid;
	public long synColumnId;
	public String summary;
	public String figureUrl;
	public List<AuthorInfo> authorList;
	public List<NewsBean> recommendedReading;
	public List<NewsPhoto> attachInfo;
	public long videoSize;
	public int videoDuration;
	public int isKeeped;  //新闻是否被收藏
	public int finished;  //是否阅读完整片文章
	public long readTotalNum;  //该文章阅读总人数
	public int readed;  //当前用户是否阅读过
	public long metaDataId;
	public List<GroupInfo> groupList;
	public String titleBackgroundImage;

	/**
	 * A non-static inner class, so each GroupInfo is tied to an enclosing NewsDetailResponse and
	 * needs one to be created from outside.
	 */
	public class GroupInfo {
		public long groupId;
		public String groupName;
		public List<NewsBean> articles;
	}

	public String listTitle;
	public String columnName;
	public int commentSet; // 评论开关
	public int isOriginal;


	/**
	 * These accessors return and assign the public fields as they are, with no checks.
	 */
	public long getSynColumnId() {
		return synColumnId;
	}

	public void setSynColumnId(long synColumnId) {
		this.synColumnId = synColumnId;
	}

	public long getSynMetadataid() {
		return synMetadataid;
	}

	public void setSynMetadataid(long synMetadataid) {
		this.synMetadataid = synMetadataid;
	}

	public String getNewsSources() {
		return newsSources;
	}

	public void setNewsSources(String newsSources) {
		this.newsSources = newsSources;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public int getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public int getDocType() {
		return docType;
	}

	public void setDocType(int docType) {
		this.docType = docType;
	}

	public int getPraised() {
		return praised;
	}

	public void setPraised(int praised) {
		this.praised = praised;
	}

	public long getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(long publishTime) {
		this.publishTime = publishTime;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getSubscribed() {
		return subscribed;
	}

	public void setSubscribed(int subscribed) {
		this.subscribed = subscribed;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getHTMLContent() {
		return HTMLContent;
	}

	public void setHTMLContent(String HTMLContent) {
		this.HTMLContent = HTMLContent;
	}

	public long getColumnId() {
		return columnId;
	}

	public void setColumnId(long columnId) {
		this.columnId = columnId;
	}

	/**
	 * Also a non-static inner class, so an AuthorInfo needs an enclosing NewsDetailResponse
	 * instance.
	 */
	public class AuthorInfo {
		public long createTime;
		public long authorId;
		public String authorName;
		public String avatarUrl;
		public int authorType;
	}

	/**
	 * The parameter order differs from the field order: id follows subscribed, and tag and
	 * publishTime come before praised. Fields outside this list keep their defaults of 0 or null.
	 */
	public NewsDetailResponse(long columnId, String HTMLContent, String title, int subscribed, long id,
	                          String tag, long publishTime, int praised, int docType, int commentNum,
	                          String shareUrl, String linkUrl, String newsSources, long synMetadataid,
	                          long synColumnId) {
		this.columnId = columnId;
		this.HTMLContent = HTMLContent;
		this.title = title;
		this.subscribed = subscribed;
		this.id = id;
		this.tag = tag;
		this.publishTime = publishTime;
		this.praised = praised;
		this.docType = docType;
		this.commentNum = commentNum;
		this.shareUrl = shareUrl;
		this.linkUrl = linkUrl;
		this.newsSources = newsSources;
		this.synMetadataid = synMetadataid;
		this.synColumnId = synColumnId;
	}

	/**
	 * Leaves every field at its default value: 0 for numbers and null for strings and lists.
	 */
	public NewsDetailResponse() {
	}
}
