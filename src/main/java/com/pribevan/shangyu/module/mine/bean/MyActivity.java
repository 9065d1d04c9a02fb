/*
 * A Parcelable value object for one activity entry: id, name, image URL and status. It is compared
 * and hashed on all four fields and is written to and read from a Parcel in one fixed order.
 */
package com.pribevan.shangyu.module.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyActivity implements Parcelable {
    private int id;
    private String name;
    private String imageUrl;
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        // Two instances are equal only when id, status, name and imageUrl all match. The string
        // fields are compared null-safely, so two null names count as equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MyActivity star = (MyActivity) o;

        if (id != star.id) return false;
        if (status != star.status) return false;
        if (name != null ? !name.equals(star.name) : star.name != null) return false;
        return imageUrl != null ? imageUrl.equals(star.imageUrl) : star.imageUrl == null;

    }

    @Override
    public int hashCode() {
        // This uses the same four fields as equals, so equal objects always get equal hashes. For
        // example, id 1, both strings null and status 2 give 1, then 31, then 961, then 29791 + 2
        // = 29793.
        int result = id;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + status;
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, name, imageUrl, status must stay identical to the reads in the Parcel
        // constructor. Reordering either side makes fields come back shifted or misread.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.status);
    }

    public MyActivity() {
    }

    protected MyActivity(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.imageUrl = in.readString();
        this.status = in.readInt();
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel through the protected
     * constructor, and to allocate typed arrays.
     */
    public static final Parcelable.Creator<MyActivity> CREATOR = new Parcelable.Creator<MyActivity>() {
        @Override
        public MyActivity createFromParcel(Parcel source) {
            return new MyActivity(source);
        }

        @Override
        public MyActivity[] newArray(int size) {
            return new MyActivity[size];
        }
    };
}
