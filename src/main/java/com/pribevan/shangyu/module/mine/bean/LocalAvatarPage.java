/*
 * A serializable page in the local avatar tree, pairing an int icon with the list of avatar ids
 * that belong to that page.
 */
package com.pribevan.shangyu.module.mine.bean;

import java.io.Serializable;
import java.util.List;

public class LocalAvatarPage implements Serializable {
    public int               icon;
    public List<LocalAvatarId> page;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public List<LocalAvatarId> getPage() {
        return page;
    }

    public void setPage(List<LocalAvatarId> page) {
        this.page = page;
    }
}
