/*
 * Holds one local service entry (id, title, icon, link and summary) as public fields with getters
 * and setters. It implements Serializable, so instances can be written with Java serialization,
 * and GovBean.getServiceListBean also produces instances of it.
 */
package com.pribevan.shangyu.module.service.bean;

import java.io.Serializable;

/**
 * 地方服务（本地缓存在 SERVICE_LIST_BEAN 表）
 */
public class ServiceListBean implements Serializable {
    /**
     * This is a fixed serialization version. Changing the value makes instances serialized under
     * the old value unreadable.
     */
    private static final long serialVersionUID = 1L;
    public long   id;
    public String title;
    public String iconUrl;
    public String linkUrl;
    public String summary;

    public ServiceListBean(long id, String title, String iconUrl, String linkUrl, String summary) {
        this.id = id;
        this.title = title;
        this.iconUrl = iconUrl;
        this.linkUrl = linkUrl;
        this.summary = summary;
    }

    /**
     * The no-argument constructor leaves id at 0 and the strings null until they are set.
     */
    public ServiceListBean() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
