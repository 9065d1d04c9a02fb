/*
 * A serializable record of one comment: what it says, who wrote it, the article it belongs to,
 * like state and count, and location and grade data. It can be built empty and filled through
 * setters, or built in one call with the all-field constructor.
 */
package com.pribevan.shangyu.module.mine.bean;

import java.io.Serializable;

public class MyComment implements Serializable {
    /**
     * A fixed serialVersionUID keeps instances that Java serialization stored earlier readable
     * while the field set stays compatible.
     */
    private static final long serialVersionUID = 1L;
    public long   id;
    public String name;
    public int    articleId; /*文章ID*/
    public long   publicTime;
    /**
     * isPraise, articleTitle and countyCode have package access, so code outside this package
     * reaches them only through their getters and setters.
     */
    int    isPraise;  /*点赞*/
    String articleTitle; /*文章标题*/
    public String  content;/*评论内容*/
    public String iconUrl;
    public String  commentUserNickname;
    int      countyCode;
    public String countyName;
    public int    praiseSum;
    public int    docType;
    public long   synMetadataid;
    public int    synColumnId;
    public String gradeName;

    /**
     * The parameter order differs from the field order: iconUrl comes after praiseSum, and
     * commentUserNickname comes before countyCode. Callers must pass values by this signature, not
     * by the order in which the fields are declared.
     */
    public MyComment(long id, String name, int articleId, long publicTime, int isPraise, String articleTitle, String content, String commentUserNickname, int countyCode, String countyName, int praiseSum, String iconUrl, int docType, long synMetadataid, int synColumnId, String gradeName) {
        this.id = id;
        this.name = name;
        this.articleId = articleId;
        this.publicTime = publicTime;
        this.isPraise = isPraise;
        this.articleTitle = articleTitle;
        this.content = content;
        this.commentUserNickname = commentUserNickname;
        this.countyCode = countyCode;
        this.countyName = countyName;
        this.praiseSum = praiseSum;
        this.iconUrl = iconUrl;
        this.docType = docType;
        this.synMetadataid = synMetadataid;
        this.synColumnId = synColumnId;
        this.gradeName = gradeName;
    }

    /**
     * The no-argument constructor leaves numbers at zero and strings null, for code that fills the
     * object through setters.
     */
    public MyComment() {

    }
    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getPraiseSum() {
        return praiseSum;
    }

    public void setPraiseSum(int praiseSum) {
        this.praiseSum = praiseSum;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getCommentUserNickname() {
        return commentUserNickname;
    }

    public void setCommentUserNickname(String commentUserNickname) {
        this.commentUserNickname = commentUserNickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getPublicTime() {
        return publicTime;
    }

    public void setPublicTime(long publicTime) {
        this.publicTime = publicTime;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getDocType() {
        return docType;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public int getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(int countyCode) {
        this.countyCode = countyCode;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getSynColumnId() {
        return synColumnId;
    }

    public void setSynColumnId(int synColumnId) {
        this.synColumnId = synColumnId;
    }

    public long getSynMetadataid() {
        return synMetadataid;
    }

    public void setSynMetadataid(long synMetadataid) {
        this.synMetadataid = synMetadataid;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }
}
