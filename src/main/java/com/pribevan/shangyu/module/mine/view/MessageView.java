/*
 * Paged message callbacks; showMessageList also hands over a lastTime string alongside the refresh
 * flag.
 */
package com.pribevan.shangyu.module.mine.view;

import com.pribevan.shangyu.module.mine.bean.MyMessage;

import java.util.List;

/**
 * 消息响应
 */
public interface MessageView extends PageListView {
    void showMessageList(List<MyMessage> messages, boolean isRefresh, String lastTime);
    void showMessage(MyMessage message);
}
