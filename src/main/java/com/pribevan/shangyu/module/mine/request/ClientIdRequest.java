/*
 * Request parameters holding the push client id that PushService.bindClientId sends to the server.
 */
package com.pribevan.shangyu.module.mine.request;

import com.pribevan.shangyu.network.base.BaseRequest;

/**
 * 推送 clientId 请求参数
 */
public class ClientIdRequest extends BaseRequest {
   public String clientId;

    public ClientIdRequest(String clientId) {
        this.clientId = clientId;
    }
}
