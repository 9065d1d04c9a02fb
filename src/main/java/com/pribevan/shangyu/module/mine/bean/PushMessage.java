/*
 * Payload of a pushed message parsed from JSON; type picks the field that applies: url for links,
 * articleId with docType for articles, content for text.
 */
package com.pribevan.shangyu.module.mine.bean;

/**
 * 推送透传消息内容（JSON）
 */
public class PushMessage {
    public String content;   //通知内容
    public long articleId;   //文章id
    public int docType;      //文章类型
    public String url;       //链接地址
    public int type;         //消息类型：0链接，1文章，2文字

    public String getContent() {
        return content;
    }

    public long getArticleId() {
        return articleId;
    }

    public int getDocType() {
        return docType;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }
}
