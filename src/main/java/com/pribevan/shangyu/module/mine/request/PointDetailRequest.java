/*
 * Request parameters for the point details list, paged by an int page number.
 */
package com.pribevan.shangyu.module.mine.request;

import com.pribevan.shangyu.network.base.BaseRequest;

public class PointDetailRequest extends BaseRequest {
    public int pageNo;
    public PointDetailRequest(int pageNo) {
        this.pageNo = pageNo;
    }
}
