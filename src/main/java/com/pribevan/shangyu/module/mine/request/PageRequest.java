/*
 * Paging parameters keyed by the previous page's last timestamp, kept as a string.
 */
package com.pribevan.shangyu.module.mine.request;

import com.pribevan.shangyu.network.base.BaseRequest;

/**
 * 分页列表的请求参数
 */
public class PageRequest extends BaseRequest {
  public   String lastTime; // 上一页最后一条的时间戳

    public PageRequest(String lastTime) {
        this.lastTime = lastTime;
    }

    /**
     * A 0 timestamp becomes null; any other value, e.g. 42, becomes "42".
     */
    public PageRequest(long lastTime) {
        this.lastTime = lastTime == 0 ? null : String.valueOf(lastTime);
    }
}
