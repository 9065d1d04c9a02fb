/*
 * Holds one comment on an article, with its author, any replied-to user and praise data, and
 * travels through Java serialization.
 */
package com.pribevan.shangyu.module.news.bean;

import java.io.Serializable;

public class NewsCommentBean implements Serializable{
    /**
     * Fixed at 1 so serialization does not derive an id from the class shape; incompatible field
     * changes need a new value.
     */
    private static final long serialVersionUID = 1L;

    public long id;
    public long articleId;
    public int docType;
    public long commentUserId;
    public int countyCode;
    public String countyName;
    public String gradeName;
    public String iconUrl;
    public String commentUserNickname ;
    public long publicTime;
    public String articleTitle;
    public String content; //评论内容(即评论文本)
    public long parentCommentUserId; //回复用户id(如果有)
    public String parentCommentUsername;   //回复用户名字(如果有)
    public int isPraise;
    public int praiseSum;
    public long synColumnId;
    public long synMetadataid;



    /**
     * Two comments are equal when their ids match, whatever their content; hashCode folds the same
     * id, keeping the pair consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NewsCommentBean that = (NewsCommentBean) o;

        return id == that.id;

    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
