/*
 * A serializable middle level of the local avatar tree, holding the list of avatar pages in one
 * group.
 */
package com.pribevan.shangyu.module.mine.bean;

import java.io.Serializable;
import java.util.List;

public class LocalAvatarGroup implements Serializable {
    public List<LocalAvatarPage> group;

    public List<LocalAvatarPage> getGroup() {
        return group;
    }

    public void setGroup(List<LocalAvatarPage> group) {
        this.group = group;
    }
}
