/*
 * Avatar upload response holding the stored image url.
 */
package com.pribevan.shangyu.module.mine.bean;

import com.pribevan.shangyu.network.base.BaseBeanResponse;

/**
 * 上传头像返回
 */
public class Avatar extends BaseBeanResponse {
    public String url;

    public String getUrl() {
        return url;
    }
}
