/*
 * Plain holder for a username, password and session id. The two-argument constructor leaves the
 * session id null.
 */
package com.sdk.account2;

/**
 * 账号信息定义
 */
public class AccountInfo {

    private String username;
    
    private String password;
    
    /**
     * Only setSessionId fills this; neither constructor sets it.
     */
    private String sessionId;

    public AccountInfo() {}
    
    public AccountInfo(String username, String password) {
        this.username = username;
        this.password = password;
    }
    
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
    
}
