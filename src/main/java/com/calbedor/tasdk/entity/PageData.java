/*
 * Holds one page visit as strings plus the Class objects of the source and target pages. Only
 * openStyle, pageIndex and duration have setters here; every other field is read-only from
 * outside.
 */
package com.calbedor.tasdk.entity;

/**
 * 一次页面访问
 */
public class PageData {
    private String timestamp, kind, sessionId, code, pageUrl, pageTitle, pageIndex, referrer, extra, position;
    private String label, url, host, clientId, source, value, percent, level, status, duration;
    /**
     * Class references rather than names, so the pages are identified by type.
     */
    private Class<?> sourceClass, targetClass;
    /**
     * Unlike the string flag in EventData, this is a boolean and reads false until assigned.
     */
    private boolean flag;
    /**
     * Null until setOpenStyle is called.
     */
    private OpenStyle openStyle;

    public void setOpenStyle(OpenStyle openStyle) { this.openStyle = openStyle; }
    public void setPageIndex(String pageIndex) { this.pageIndex = pageIndex; }
    public void setDuration(String duration) { this.duration = duration; }

    public String getTimestamp() { return timestamp; }
    public String getKind() { return kind; }
    public String getSessionId() { return sessionId; }
    public String getCode() { return code; }
    public String getPageUrl() { return pageUrl; }
    public String getPageTitle() { return pageTitle; }
    public String getPageIndex() { return pageIndex; }
    public String getReferrer() { return referrer; }
    public String getExtra() { return extra; }
    public String getPosition() { return position; }
    public String getLabel() { return label; }
    public String getUrl() { return url; }
    public String getHost() { return host; }
    public String getClientId() { return clientId; }
    public String getSource() { return source; }
    public String getValue() { return value; }
    public String getPercent() { return percent; }
    public String getLevel() { return level; }
    public String getStatus() { return status; }
    public Class<?> getSourceClass() { return sourceClass; }
    public Class<?> getTargetClass() { return targetClass; }
    public boolean isFlag() { return flag; }
}
