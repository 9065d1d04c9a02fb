/*
 * Splash ad data parsed from the server and cached as JSON by the presenter. turnTo acts on type:
 * 0 opens an article detail through a NewsBean built from the article fields, 1 opens an H5 page
 * with linkUrl, and other values do nothing.
 */
package com.pribevan.shangyu.module.splash;

import com.pribevan.shangyu.module.news.NewsTabFragment;
import com.pribevan.shangyu.module.news.bean.NewsBean;
import com.pribevan.shangyu.network.base.BaseBeanResponse;
import com.pribevan.shangyu.utils.Router;

public class SplashBean extends BaseBeanResponse
{/**
 * 操作类型 0 表示文章详情 1 表示点击打开H5页面 其他的值，表示无效点击
 */
public int type;

    /**
     * 轮播页背景图
     */
    public String pageUrl;
    /**
     * 栏目id
     */
    public long synColumnId;
    /**
     * 文章元数据id
     */
    public long synMetadataid;
    /**
     * 文章详情id
     */
    public long articleId;
    /**
     * docType
     */
    public int docType;
    /**
     * 活动的链接地址（type等于1时会使用 默认为null）
     */
    public String linkUrl;

    /**
     * 轮播页展示时长（单位：秒）
     * 该字段为广告页轮播时长
     */
    public int remainTime;
    /**
     * 视频文章时长
     */
    public long videoDuration;
    /**
     * 视频大小
     */
    public long videoSize;

    public int imageShowScale;

    /**
     * 生成newsBean
     * */
    public NewsBean getNewsBean()
    {
        // Copies only the fields the detail page is given; articleId becomes the NewsBean id.
        NewsBean newsBean = new NewsBean();
        newsBean.docType = docType;
        newsBean.id = articleId;
        newsBean.synMetadataid = synMetadataid;
        newsBean.linkUrl = linkUrl;
        newsBean.videoSize = videoSize;
        newsBean.videoDuration = videoDuration;
        return newsBean;
    }

    public void turnTo()
    {
        if (type == 0)
        {
            NewsTabFragment.openNewsDetail(getNewsBean());
        } else if (type == 1)
        {
            // linkUrl is passed as it is, including null.
            Router.getInstance().build("/WebViewH5Activity/WebViewH5Activity").withString("webview_url",linkUrl).navigation();
        }
    }
}
