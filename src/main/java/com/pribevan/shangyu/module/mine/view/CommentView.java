/*
 * Paged comment list callbacks, plus showing one comment with an optional reply id.
 */
package com.pribevan.shangyu.module.mine.view;

import com.pribevan.shangyu.module.mine.bean.MyComment;

/**
 * 评论列表响应
 */
public interface CommentView extends PageListView {
    void showComment(MyComment myComment);
    void showCommentAt(MyComment myComment,int replyId);
}
