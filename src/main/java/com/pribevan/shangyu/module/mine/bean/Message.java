/*
 * Response wrapping the user's message list as MyMessage entries.
 */
package com.pribevan.shangyu.module.mine.bean;

import com.pribevan.shangyu.network.base.BaseBeanResponse;

import java.util.List;

/**
 * 我的消息列表返回
 */
public class Message extends BaseBeanResponse {
    public List<MyMessage> list;

    public List<MyMessage> getList() {
        return list;
    }
}
