/*
 * A Serializable pair of the Umeng social library's UMediaObject and a text string for sharing.
 * The getter and setter names keep the field's lowercase u prefix, as in getuMediaObject.
 */
package com.pribevan.shangyu.module.activity.bean;

import com.umeng.socialize.media.UMediaObject;

import java.io.Serializable;

public class UmShareBean implements Serializable{
    private static final long serialVersionUID = 1L;

    private UMediaObject uMediaObject;
    private String text;

    public UMediaObject getuMediaObject() {
        return uMediaObject;
    }

    public void setuMediaObject(UMediaObject uMediaObject) {
        this.uMediaObject = uMediaObject;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
