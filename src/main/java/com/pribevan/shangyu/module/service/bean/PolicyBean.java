/*
 * Holds a policy notice's text and link behind read-only getters; both start null.
 */
package com.pribevan.shangyu.module.service.bean;

/**
 * 政策通知
 */
public class PolicyBean {
    public String content;
    public String linkUrl;

    public String getContent() {
        return content;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
