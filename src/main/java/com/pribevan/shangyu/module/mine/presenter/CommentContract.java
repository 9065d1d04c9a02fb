/*
 * Extends the list contract with showing one comment, loading pages by publish time and praising a
 * listed comment.
 */
package com.pribevan.shangyu.module.mine.presenter;

import com.pribevan.shangyu.module.mine.bean.MyComment;

public interface CommentContract extends ListContract{
    void showComment(MyComment comment);

    void loadComments(long publicTime);

    void praiseComment(MyComment comment, int position);
}
