/*
 * Named feature switch from the server; toString prints both name and status.
 */
package com.pribevan.shangyu.module.mine.bean;

/**
 * 功能开关，status 为 1 表示打开
 */
public class ServiceSwitch {
    public String name;
    public int    status;

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "ServiceSwitch{name=" + name + ", status=" + status + "}";
    }
}
