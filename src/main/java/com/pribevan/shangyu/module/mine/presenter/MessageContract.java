/*
 * Extends the list contract with showing one or several messages and loading messages by publish
 * time.
 */
package com.pribevan.shangyu.module.mine.presenter;

import com.pribevan.shangyu.module.mine.bean.MyMessage;

import java.util.List;

public interface MessageContract extends ListContract{
    void showMessage(MyMessage message);

    void showMessages(List<MyMessage> messages);

    void loadMessages(long publicTime);
}
