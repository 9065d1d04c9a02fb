/*
 * Plain mutable holder of a user's profile: name, avatar url, signature, gender, level and four
 * flags, each with a getter and setter and no validation. Unset fields keep Java defaults of null
 * strings, 0 ints and false flags, so a fresh object reads as not verified, not vip, offline and
 * not blocked.
 */
package com.sdk.account;

/**
 * 用户数据
 */
public class UserData {
    //用户姓名
    private String name;
    //头像url
    private String avatar;
    //个性签名
    private String signature;
    //性别
    private int gender;
    //用户等级
    private int level;
    //用户是否认证
    private boolean verified;
    //是否vip用户
    private boolean vip;
    //是否在线
    private boolean online;
    //用户是否被封
    private boolean blocked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Gender is a bare int; nothing here defines which values mean what, and 0 is also the unset
     * default.
     */
    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

}
