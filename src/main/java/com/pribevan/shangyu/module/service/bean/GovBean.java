/*
 * Holds one government service entry as five public fields with matching getters and setters.
 * getServiceListBean turns it into a ServiceListBean with the same id, title, icon, link and
 * summary, so it can be opened the same way as a local service.
 */
package com.pribevan.shangyu.module.service.bean;

/**
 * 政务服务（本地缓存在 GOV_BEAN 表）
 */
public class GovBean {
    public long   id;
    public String title;
    public String iconUrl;
    public String linkUrl;
    public String summary;

    public GovBean(long id, String title, String iconUrl, String linkUrl, String summary) {
        this.id = id;
        this.title = title;
        this.iconUrl = iconUrl;
        this.linkUrl = linkUrl;
        this.summary = summary;
    }

    /**
     * The no-argument constructor leaves id at 0 and every string null until the setters or direct
     * assignment fill them.
     */
    public GovBean() {
    }

    /**
     * 以服务的形式打开政务页面
     */
    public ServiceListBean getServiceListBean() {
        // Each call builds a new object from the current field values. Reassigning this bean's
        // fields afterwards does not change a ServiceListBean returned earlier.
        return new ServiceListBean(id, title, iconUrl, linkUrl, summary);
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
