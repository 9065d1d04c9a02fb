/*
 * Response wrapping the user's comment list as MyComment entries.
 */
package com.pribevan.shangyu.module.mine.bean;

import com.pribevan.shangyu.network.base.BaseBeanResponse;

import java.util.List;

/**
 * 我的评论列表返回
 */
public class Comment extends BaseBeanResponse {
    public List<MyComment> list;

    public List<MyComment> getList() {
        return list;
    }
}
