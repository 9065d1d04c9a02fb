/*
 * A list-row model for one activity, holding an id, a name, an image address and three int values
 * (interest, status, isInterested), which can be passed between Android components as a
 * Parcelable. The Parcel constructor must read fields in the same order writeToParcel writes them.
 * equals and hashCode both use all six fields, so two beans are equal only when every field
 * matches.
 */
package com.pribevan.shangyu.module.activity.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivityBean implements Parcelable {
    private int id;
    private String name;
    private String imageUrl;
    private int interest;
    private int status;
    private int isInterested;

    public ActivityBean() {
    }

    /**
     * The five-argument constructor does not take isInterested, so it stays at 0 until
     * setIsInterested is called.
     */
    public ActivityBean(int id, String name, String imageUrl, int interest, int status) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.interest = interest;
        this.status = status;
    }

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

    public int getInterest() {
        return interest;
    }

    public void setInterest(int interest) {
        this.interest = interest;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public int getIsInterested() {
        return isInterested;
    }

    public void setIsInterested(int isInterested) {
        this.isInterested = isInterested;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, name, imageUrl, interest, status, isInterested, and
        // ActivityBean(Parcel) reads back in that order. Moving one field on either side shifts
        // every later read onto the wrong value.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.interest);
        dest.writeInt(this.status);
        dest.writeInt(this.isInterested);
    }

    /**
     * Used only by CREATOR. It reads the values positionally, exactly mirroring writeToParcel.
     */
    protected ActivityBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.imageUrl = in.readString();
        this.interest = in.readInt();
        this.status = in.readInt();
        this.isInterested = in.readInt();
    }

    /**
     * Parcel unmarshalling uses CREATOR to rebuild single beans and arrays of beans.
     */
    public static final Creator<ActivityBean> CREATOR = new Creator<ActivityBean>() {
        @Override
        public ActivityBean createFromParcel(Parcel source) {
            return new ActivityBean(source);
        }

        @Override
        public ActivityBean[] newArray(int size) {
            return new ActivityBean[size];
        }
    };


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the check compares getClass, an instance of a subclass never equals a plain
        // ActivityBean.
        if (o == null || getClass() != o.getClass()) return false;

        ActivityBean that = (ActivityBean) o;

        if (id != that.id) return false;
        if (interest != that.interest) return false;
        if (status != that.status) return false;
        if (isInterested != that.isInterested) return false;
        // Strings are compared null-safely, so two null names count as equal, while a null and a
        // non-null name do not.
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return imageUrl != null ? imageUrl.equals(that.imageUrl) : that.imageUrl == null;

    }

    @Override
    public int hashCode() {
        // Uses the usual multiplier of 31 over the same six fields that equals checks, so equal
        // beans always hash alike. A null string contributes 0.
        int result = id;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + interest;
        result = 31 * result + status;
        result = 31 * result + isInterested;
        return result;
    }
}
