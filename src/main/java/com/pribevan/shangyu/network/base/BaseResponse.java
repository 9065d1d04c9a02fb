/*
 * Generic envelope pairing a status code and message with a typed payload of BaseBeanResponse or a
 * subclass.
 */
package com.pribevan.shangyu.network.base;

/*接口返回类*/
public class BaseResponse<T extends BaseBeanResponse> {

    public int code;
    public String msg;
    public T data;

}
