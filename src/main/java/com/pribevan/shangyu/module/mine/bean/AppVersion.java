/*
 * Version-check response; hasUpdate 0 means no newer build, and isForce 1 marks a mandatory
 * upgrade described by newVersion and description.
 */
package com.pribevan.shangyu.module.mine.bean;

import com.pribevan.shangyu.network.base.BaseBeanResponse;

/**
 * 版本检查返回
 */
public class AppVersion extends BaseBeanResponse {
    public int    hasUpdate;   /*0 没有新版本*/
    public String newVersion;
    public int    isForce;     /*1 强制升级*/
    public String description;

    public int getHasUpdate() {
        return hasUpdate;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public int getIsForce() {
        return isForce;
    }

    public String getDescription() {
        return description;
    }
}
