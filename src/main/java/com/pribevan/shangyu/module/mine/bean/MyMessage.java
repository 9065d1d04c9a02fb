/*
 * A user message as received from the server and cached locally; getters and setters mirror the
 * public fields, and selected holds list selection only in memory.
 */
package com.pribevan.shangyu.module.mine.bean;

import java.io.Serializable;

/**
 * 我的消息（本地缓存在 MY_MESSAGE 表）
 */
public class MyMessage implements Serializable {
    /**
     * Fixed serial version so serialized instances stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;
    public long   id;
    public int    type;     /*1 活动消息 2 系统消息*/
    public String title;
    public String content;
    public int    readed;   /*1 已读*/
    public long   pushTime;
    /*列表中是否选中，不入库*/
    private transient boolean selected;

    /**
     * Takes every persisted field in declaration order; selected starts false.
     */
    public MyMessage(long id, int type, String title, String content, int readed, long pushTime) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.content = content;
        this.readed = readed;
        this.pushTime = pushTime;
    }

    /**
     * Leaves every field zero or null, so readed 0 counts as unread until set.
     */
    public MyMessage() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getReaded() {
        return readed;
    }

    public void setReaded(int readed) {
        this.readed = readed;
    }

    public long getPushTime() {
        return pushTime;
    }

    public void setPushTime(long pushTime) {
        this.pushTime = pushTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
