/*
 * Describes one news column tab, whether it is chosen, and links it at runtime to the fragment
 * that shows it. Most fields travel through a Parcel in one fixed order shared by writeToParcel
 * and the Parcel constructor. The fragment reference is left out of both the Parcel and fastjson
 * output, so after either round trip it is null until setTabFragment is called again. Tabs are
 * equal when their ids match.
 */
package com.pribevan.shangyu.module.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.pribevan.shangyu.module.news.NewsTabFragment;

public class NewsTab implements Parcelable
{
    public String name;
    public int key;
    public int status;
    public long id;//栏目id
    /**
     * Starts true for tabs built by the no-arg or (name, id, tabType) constructor; the Parcel
     * constructor overwrites it with the parceled value.
     */
    public boolean isChoose = true;
    public int tabType;
    public int editStatus;

    public long synMetadataid;
    public long synColumnId;

    /**
     * Excluded from JSON output and never written to the Parcel, so it exists only on this
     * in-memory instance.
     */
    @JSONField(serialize = false)
    NewsTabFragment tabFragment;

    public NewsTab()
    {

    }

    protected NewsTab(Parcel in)
    {
        name = in.readString();
        key = in.readInt();
        status = in.readInt();
        id = in.readLong();
        // The boolean travels as one byte: true writes 1, false writes 0, and any nonzero byte
        // reads back as true.
        isChoose = in.readByte() != 0;
        tabType = in.readInt();
        editStatus = in.readInt();
        synMetadataid = in.readLong();
        synColumnId = in.readLong();
    }

    public NewsTab(String name, long id, int tabType)
    {
        this.name = name;
        this.id = id;
        this.tabType = tabType;
    }

    /**
     * Compares ids only, so a tab rebuilt from a Parcel, with no fragment attached, still equals
     * the original.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NewsTab newsTab = (NewsTab) o;

        return id == newsTab.id;

    }

    @Override
    public int hashCode()
    {
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.name);
        dest.writeInt(this.key);
        dest.writeInt(this.status);
        dest.writeLong(this.id);
        dest.writeByte((byte) (this.isChoose ? 1 : 0));
        dest.writeInt(this.tabType);
        dest.writeInt(this.editStatus);
        dest.writeLong(this.synMetadataid);
        dest.writeLong(this.synColumnId);
    }

    public static final Creator<NewsTab> CREATOR = new Creator<NewsTab>()
    {
        @Override
        public NewsTab createFromParcel(Parcel in)
        {
            return new NewsTab(in);
        }

        @Override
        public NewsTab[] newArray(int size)
        {
            return new NewsTab[size];
        }
    };

    public void setTabFragment(NewsTabFragment fragment)
    {
        this.tabFragment = fragment;
    }

    public NewsTabFragment getTabFragment()
    {
        return tabFragment;
    }
}
