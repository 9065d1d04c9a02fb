/*
 * A BaseRequest subclass adding an int id and two strings, contactInfo and name. The constructor
 * takes them in the order id, contactInfo, name.
 */
package com.pribevan.shangyu.module.activity.request;

import com.pribevan.shangyu.network.base.BaseRequest;

public class ActivitySignUpRequest extends BaseRequest{
    public int id;
    public String contactInfo;
    public String name;

    public ActivitySignUpRequest(int id, String contactInfo,String name) {
        this.id = id;
        this.contactInfo = contactInfo;
        this.name = name;
    }
}
