/*
 * Holds one news article's list and detail data as a mutable record with public fields and getters
 * and setters, and carries it between Android components as a Parcelable. Parceling writes all
 * eighteen fields in a fixed order in writeToParcel and reads them back in the same order in the
 * Parcel constructor, which CREATOR calls. Identity for equals and hashCode rests on id alone, so
 * two instances with the same id match in hash-based collections whatever their other fields hold.
 */
package com.pribevan.shangyu.module.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsBean implements Parcelable {
    public long columnId;
    public String columnName;   //栏目名称
    public int docType;   //文章类型
    public long id;    //文章id
    public int isKeeped;//是否收藏
    public String linkUrl;    //资讯详情H5地址
    public String listPics;   //资讯列表所有图片路径
    public String listTitle;   //标题
    public long synMetadataid;
    public long synColumnId;
    public int praised; //是否赞过
    public long publishTime;
    public long readTotalNum;
    public String tag;
    public long sortNum;
    public String shareUrl;//分享地址
    public long videoSize;//视频大小
    public long videoDuration;//视频时长


    /**
     * Sets only these six fields; every other field stays at its default of 0 or null.
     */
    public NewsBean(int docType, long id, String linkUrl, String listTitle, long publishTime, String shareUrl) {
        this.docType = docType;
        this.id = id;
        this.linkUrl = linkUrl;
        this.listTitle = listTitle;
        this.publishTime = publishTime;
        this.shareUrl = shareUrl;
    }

    /**
     * Carries only id and columnId; because equals compares id alone, such an instance matches a
     * fully filled bean with the same id when used as a key or in contains/remove.
     */
    public NewsBean(long id, long columnId) {
        this.id = id;
        this.columnId = columnId;
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; the Parcel holds no field
     * names, so adding, removing or reordering a field in one method without the other shifts
     * every later read and yields wrong values.
     */
    protected NewsBean(Parcel in) {
        columnId = in.readLong();
        columnName = in.readString();
        docType = in.readInt();
        id = in.readLong();
        isKeeped = in.readInt();
        linkUrl = in.readString();
        listPics = in.readString();
        listTitle = in.readString();
        synMetadataid = in.readLong();
        synColumnId = in.readLong();
        praised = in.readInt();
        publishTime = in.readLong();
        readTotalNum = in.readLong();
        tag = in.readString();
        sortNum = in.readLong();
        shareUrl = in.readString();
        videoSize = in.readLong();
        videoDuration = in.readLong();
    }

    public NewsBean(long columnId, String columnName, int docType, long id, int isKeeped, String linkUrl, String listPics, String listTitle, long synMetadataid, long synColumnId, int praised, long publishTime, long readTotalNum, String tag, long sortNum, String shareUrl, long videoSize, long videoDuration) {
        this.columnId = columnId;
        this.columnName = columnName;
        this.docType = docType;
        this.id = id;
        this.isKeeped = isKeeped;
        this.linkUrl = linkUrl;
        this.listPics = listPics;
        this.listTitle = listTitle;
        this.synMetadataid = synMetadataid;
        this.synColumnId = synColumnId;
        this.praised = praised;
        this.publishTime = publishTime;
        this.readTotalNum = readTotalNum;
        this.tag = tag;
        this.sortNum = sortNum;
        this.shareUrl = shareUrl;
        this.videoSize = videoSize;
        this.videoDuration = videoDuration;

    }

    /**
     * Leaves every field at 0 or null.
     */
    public NewsBean() {

    }

    /**
     * Returns this so the call can be chained, unlike the other setters, which return void.
     */
    public NewsBean setDocType(int docType) {
        this.docType = docType;
        return this;
    }

    /**
     * Compares by id only; the getClass check means an instance of a subclass never equals a plain
     * NewsBean, even with the same id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NewsBean newsBean = (NewsBean) o;

        return id == newsBean.id;

    }

    /**
     * Folds the 64-bit id into 32 bits by XOR of its high and low halves, consistent with equals;
     * for example id 0x100000002 has high half 1, XOR gives 0x100000003, and the cast keeps the
     * low 32 bits, 3.
     */
    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public  String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public long getSortNum() {
        return sortNum;
    }

    public void setSortNum(long sortNum) {
        this.sortNum = sortNum;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * The int argument widens to long, so this stores the same value setReadTotalNum(long) would;
     * a call with an int argument binds here, a long argument binds to the other overload.
     */
    public void setReadTotalNum(int readTotalNum) {
        this.readTotalNum = readTotalNum;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public int getPraised() {
        return praised;
    }

    public void setPraised(int praised) {
        this.praised = praised;
    }


    public String getListTitle() {
        return listTitle;
    }

    public void setListTitle(String listTitle) {
        this.listTitle = listTitle;
    }


    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }


    public int getIsKeeped() {
        return isKeeped;
    }

    public void setIsKeeped(int isKeeped) {
        this.isKeeped = isKeeped;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getDocType() {
        return docType;
    }



    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }


    public long getColumnId() {
        return columnId;
    }

    /**
     * Same widening as the int overload of setReadTotalNum: an int argument binds here, a long
     * argument to setColumnId(long), and both store the same value.
     */
    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public String getListPics() {
        return listPics;
    }

    public void setListPics(String listPics) {
        this.listPics = listPics;
    }

    public void setColumnId(long columnId) {
        this.columnId = columnId;
    }

    /**
     * Prints only columnId, id and listTitle; the other fields are left out.
     */
    @Override
    public String toString() {
        return "NewsBean{" +
                "columnId=" + columnId +
                ", id=" + id +
                ", listTitle='" + listTitle + '\'' +
                '}';
    }
    public long getReadTotalNum() {
        return readTotalNum;
    }

    public void setReadTotalNum(long readTotalNum) {
        this.readTotalNum = readTotalNum;
    }

    /**
     * 0 means the parcel carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order the Parcel constructor reads; a null String is written and read back as
     * null, so unset text fields survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.columnId);
        dest.writeString(this.columnName);
        dest.writeInt(this.docType);
        dest.writeLong(this.id);
        dest.writeInt(this.isKeeped);
        dest.writeString(this.linkUrl);
        dest.writeString(this.listPics);
        dest.writeString(this.listTitle);
        dest.writeLong(this.synMetadataid);
        dest.writeLong(this.synColumnId);
        dest.writeInt(this.praised);
        dest.writeLong(this.publishTime);
        dest.writeLong(this.readTotalNum);
        dest.writeString(this.tag);
        dest.writeLong(this.sortNum);
        dest.writeString(this.shareUrl);
        dest.writeLong(this.videoSize);
        dest.writeLong(this.videoDuration);
    }

    /**
     * The framework calls createFromParcel to rebuild a bean through the Parcel constructor and
     * newArray to make typed arrays.
     */
    public static final Creator<NewsBean> CREATOR = new Creator<NewsBean>() {
        @Override
        public NewsBean createFromParcel(Parcel source) {
            return new NewsBean(source);
        }

        @Override
        public NewsBean[] newArray(int size) {
            return new NewsBean[size];
        }
    };

    public long getSynColumnId() {
        return synColumnId;
    }

    public void setSynColumnId(long synColumnId) {
        this.synColumnId = synColumnId;
    }

    public long getSynMetadataid() {
        return synMetadataid;
    }

    public void setSynMetadataid(long synMetadataid) {
        this.synMetadataid = synMetadataid;
    }
}
