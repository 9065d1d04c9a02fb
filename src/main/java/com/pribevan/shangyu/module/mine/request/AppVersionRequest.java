/*
 * Request parameters holding a version string and an int system type, both filled in by the single
 * constructor.
 */
package com.pribevan.shangyu.module.mine.request;

import com.pribevan.shangyu.network.base.BaseRequest;

public class AppVersionRequest extends BaseRequest {
    public String version;  // 版本号
    public int os;  // 系统类型
    public AppVersionRequest(String version,int os) {
        this.version = version;
        this.os = os;
    }
}
