/*
 * A server response that carries the list of service switch entries used to turn features on and
 * off.
 */
package com.pribevan.shangyu.module.mine.bean;

import com.pribevan.shangyu.network.base.BaseBeanResponse;

import java.util.List;

/**
 * 功能描述: 控制开关响应返回值
 */
public class ServiceSwitchResponse extends BaseBeanResponse {
    public List<ServiceSwitch> list;

    public List<ServiceSwitch> getList() {
        return list;
    }

    public void setList(List<ServiceSwitch> list) {
        this.list = list;
    }
}
