package com.pribevan.shangyu.module.mine.bean;

import com.pribevan.shangyu.AppContext;

import java.io.Serializable;

/**
 * One built-in avatar of assets/avatars.json: its name is the mipmap resource name and the label
 * sent with the upload.
 */
public class LocalAvatarId implements Serializable {
    public String name;
    private transient int id;
    private transient boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Resource id of the mipmap named by name.
     */
    public int getId() {
        if (id == 0) {
            AppContext context = AppContext.getInstance();
            id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        }
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
