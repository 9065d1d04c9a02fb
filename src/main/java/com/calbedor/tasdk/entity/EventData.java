/*
 * Captures one app-reported event. The constructor stamps the current time and seeds both kind and
 * code from opType, then chained setters add the description, extra, position and similar fields.
 * setIndex and setDuration return void, so they are called apart from a chain.
 */
package com.calbedor.tasdk.entity;

/**
 * 应用上报的一条事件。创建时记下时间（36 进制毫秒），操作类型 opType 即事件代码；
 * 链式方法补充描述、扩展、位置等字段
 */
public class EventData {
    private String timestamp, kind, code, pageTitle, source, value, clientId;
    private String label, extra, position, percent, flag, url, pageIndex, duration;
    private String sessionId, pageUrl, referrer, host, sourceName;

    public EventData(String opType, String contentType, String objectType, String objectId, String synColumnId) {
        // Radix 36 keeps the stamp short: 1000 ms becomes "rs" (27×36 + 28), and Long.parseLong(s,
        // 36) reverses it.
        timestamp = Long.toString(System.currentTimeMillis(), 36);
        // kind and code start out equal, and no setter here changes either one afterwards.
        kind = code = opType;
        pageTitle = contentType;
        source = objectType;
        value = objectId;
        clientId = synColumnId;
    }

    /** 描述（事件名称） */
    public EventData setDescription(String description) { label = description; return this; }
    /** 扩展信息 */
    public EventData setExtra(String extra) { this.extra = extra; return this; }
    /** 追赶时间（秒），放在 url 字段 */
    public EventData setCatchUpSeconds(String seconds) { url = seconds; return this; }
    /** 位置 */
    public EventData setPosition(String position) { this.position = position; return this; }
    /** 阅读百分比 */
    public EventData setPercent(String percent) { this.percent = percent; return this; }
    /** 是否成功，"true"/"false" */
    public EventData setSuccess(String success) { flag = success; return this; }

    /** 开始时间（毫秒），页面事件以此起算停留时长 */
    public EventData setStartTime(long millis) { timestamp = Long.toString(millis, 36); return this; }

    public void setIndex(String index) { pageIndex = index; }
    public void setDuration(String duration) { this.duration = duration; }

    /**
     * Returns the construction stamp unless setStartTime replaced it; both paths use radix 36.
     */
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
    public String getSourceName() { return sourceName; }
    public String getSource() { return source; }
    public String getValue() { return value; }
    /**
     * flag holds the string passed to setSuccess, not a boolean.
     */
    public String getFlag() { return flag; }
    public String getPercent() { return percent; }
}
