/*
 * Describes one image of a picture article, with its path, description and position, and passes it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor handle the
 * seven fields in one fixed order, and CREATOR rebuilds instances through that constructor.
 */
package com.pribevan.shangyu.module.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * desc： 图片资讯javabean
 */
public class NewsPhoto implements Parcelable
{

    public long articleId;
    public String description; //描述
    public String filePath;//图片路径
    public long id ;
    public int key;
    public int sortNum;// 图片排序
    public int type;

    /**
     * Leaves every field at 0 or null.
     */
    public NewsPhoto()
    {
    }

    /**
     * Reads in the exact order writeToParcel writes; changing either side alone shifts every later
     * field and corrupts the values.
     */
    protected NewsPhoto(Parcel in)
    {
        articleId = in.readLong();
        description = in.readString();
        filePath = in.readString();
        id = in.readLong();
        key = in.readInt();
        sortNum = in.readInt();
        type = in.readInt();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(this.articleId);
        dest.writeString(this.description);
        dest.writeString(this.filePath);
        dest.writeLong(this.id);
        dest.writeInt(this.key);
        dest.writeInt(this.sortNum);
        dest.writeInt(this.type);
    }

    /**
     * The framework calls createFromParcel to rebuild a photo from a Parcel and newArray for typed
     * arrays.
     */
    public static final Creator<NewsPhoto> CREATOR = new Creator<NewsPhoto>()
    {
        @Override
        public NewsPhoto createFromParcel(Parcel in)
        {
            return new NewsPhoto(in);
        }

        @Override
        public NewsPhoto[] newArray(int size)
        {
            return new NewsPhoto[size];
        }
    };
}
