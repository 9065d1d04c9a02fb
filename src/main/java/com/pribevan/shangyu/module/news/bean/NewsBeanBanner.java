/*
 * Carousel banner item that leads either to an article or to a web page. getNewsBean copies the
 * article fields into a fresh NewsBean, and turnTo uses type to open the news detail with it or a
 * WebView with url and title. Equality and hash depend only on id, so banners with the same id
 * match in sets and list lookups even when other fields differ. Getters and setters mirror the
 * public fields.
 */
package com.pribevan.shangyu.module.news.bean;

import com.pribevan.shangyu.module.WebViewH5Activity;
import com.pribevan.shangyu.module.news.NewsTabFragment;

/**
 * 新闻轮播图（本地缓存在 NEWS_BEAN_BANNER 表）
 */
public class NewsBeanBanner {
    public long   columnId;
    public long   createTime;
    public long   id;
    public String imageUrl;
    public String title;
    public String url;
    /**
     * 操作类型 0 表示文章详情 1 表示点击打开H5页面
     */
    public int    type;
    /**
     * Id of the article opened when type is 0; it becomes NewsBean.id.
     */
    public long   articleId;
    public int    docType;
    public long   videoSize;
    public long   videoDuration;
    public long   synMetadataid;
    public long   synColumnId;

    public NewsBeanBanner(long columnId, long createTime, long id, String imageUrl, String title, String url, int type,
                          long articleId, int docType, long videoSize, long videoDuration, long synMetadataid, long synColumnId) {
        this.columnId = columnId;
        this.createTime = createTime;
        this.id = id;
        this.imageUrl = imageUrl;
        this.title = title;
        this.url = url;
        this.type = type;
        this.articleId = articleId;
        this.docType = docType;
        this.videoSize = videoSize;
        this.videoDuration = videoDuration;
        this.synMetadataid = synMetadataid;
        this.synColumnId = synColumnId;
    }

    /**
     * Id-only instance, enough for equals-based lookups since equality ignores the other fields.
     */
    public NewsBeanBanner(long id) {
        this.id = id;
    }

    /**
     * Leaves type at 0, so turnTo on a default banner goes to article detail with article id 0.
     */
    public NewsBeanBanner() {
    }

    /**
     * 生成newsBean
     */
    public NewsBean getNewsBean() {
        // A new object on each call; fields not set here keep NewsBean's defaults.
        NewsBean newsBean = new NewsBean();
        newsBean.docType = docType;
        newsBean.id = articleId;
        // The banner url doubles as the news link, and the banner image becomes listPics.
        newsBean.linkUrl = url;
        newsBean.listTitle = title;
        newsBean.listPics = imageUrl;
        newsBean.videoSize = videoSize;
        newsBean.videoDuration = videoDuration;
        newsBean.synMetadataid = synMetadataid;
        newsBean.synColumnId = synColumnId;
        return newsBean;
    }

    /**
     * type 0 打开新闻详情，type 1 用H5页面打开url，其他值无效
     */
    public void turnTo() {
        if (type == 0) {
            // Both targets are static helpers on other classes, so no Context is needed here.
            NewsTabFragment.openNewsDetail(getNewsBean());
        } else if (type == 1) {
            WebViewH5Activity.openWebView(url, title);
        }
    }

    @Override
    public boolean equals(Object o) {
        // An updated title with the same id still equals the old banner.
        return o instanceof NewsBeanBanner && ((NewsBeanBanner) o).id == id;
    }

    @Override
    public int hashCode() {
        // Same folding as Long.hashCode and consistent with equals, since both use only id: id
        // 0x100000001 hashes to 0.
        return (int) (id ^ (id >>> 32));
    }

    public long getColumnId() {
        return columnId;
    }

    public void setColumnId(long columnId) {
        this.columnId = columnId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getArticleId() {
        return articleId;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public int getDocType() {
        return docType;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public long getSynMetadataid() {
        return synMetadataid;
    }

    public void setSynMetadataid(long synMetadataid) {
        this.synMetadataid = synMetadataid;
    }

    public long getSynColumnId() {
        return synColumnId;
    }

    public void setSynColumnId(long synColumnId) {
        this.synColumnId = synColumnId;
    }
}
