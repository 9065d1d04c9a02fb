/*
 * The serializable root of the local avatar tree: a list of groups, each of which holds pages of
 * avatar ids.
 */
package com.pribevan.shangyu.module.mine.bean;

import java.io.Serializable;
import java.util.List;

public class LocalAvatars implements Serializable {
    public List<LocalAvatarGroup> avatar;

    public List<LocalAvatarGroup> getAvatar() {
        return avatar;
    }

    public void setAvatar(List<LocalAvatarGroup> avatar) {
        this.avatar = avatar;
    }
}
