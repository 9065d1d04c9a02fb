/*
 * Response wrapping the user's saved items in keepList.
 */
package com.pribevan.shangyu.module.mine.bean;

import com.pribevan.shangyu.network.base.BaseBeanResponse;

import java.util.List;

/**
 * 我的收藏列表返回
 */
public class Favorite extends BaseBeanResponse {
    public List<MyFavorite> keepList;

    public List<MyFavorite> getKeepList() {
        return keepList;
    }
}
