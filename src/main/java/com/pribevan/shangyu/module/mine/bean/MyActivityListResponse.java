/*
 * A server response that carries the list of activity entries under the field name myInterest.
 */
package com.pribevan.shangyu.module.mine.bean;

import com.pribevan.shangyu.network.base.BaseBeanResponse;

import java.util.List;

public class MyActivityListResponse extends BaseBeanResponse {
    public List<MyActivity> myInterest;
}
