/*
 * Request body for getting a code when binding a phone number after third-party login. The two
 * constructors fill different fields, either the phone and code or only the code type, and leave
 * the others null.
 */
package com.pribevan.shangyu.module.login.request;

import com.pribevan.shangyu.network.base.BaseRequest;

/**
 * 三方登录绑定手机号获取验证码
 */
public class GetBindPhoneCodeRequest extends BaseRequest {
    /**
     * 手机号
     */
    public String phoneNum;
    /**
     * 手机验证码
     */
    public String code;
    /**
     * 验证码类型
     */
    public String taskName;

    public GetBindPhoneCodeRequest(String phoneNum, String code) {
        this.phoneNum = phoneNum;
        this.code = code;
    }

    public GetBindPhoneCodeRequest(String taskName) {
        this.taskName = taskName;
    }
}
