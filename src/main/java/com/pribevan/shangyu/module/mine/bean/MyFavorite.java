/*
 * A serializable record of one favorited item for a list: title, picture, tag, read count, publish
 * time, column, subscription flag, ids, document type and share link. It can be built empty and
 * filled through setters, or built in one call with the all-field constructor.
 */
package com.pribevan.shangyu.module.mine.bean;

import java.io.Serializable;

public class MyFavorite implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized favorites readable while the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1L;
    public long   id;
    public String listTitle;    /*标题显示*/
    public String listPics;    /*图片*/
    public String tag;    /*标签*/
    public int    readTotalNum;    /*阅读量*/
    public long   publishTime;
    public String columnName;/*栏目名*/
    public int columnId;
    /**
     * An int flag rather than a boolean. The code here gives no meaning to its values beyond
     * storing them.
     */
    public int isSubscribed;/*是否关注*/
    public int metaDataId;
    public int docType;/*文档类型*/
    public String shareUrl;/*分享连接*/
    public long synMetadataid;
    public int synColumnId;

    /**
     * The arguments do not follow the field order: docType comes third, before tag, and columnId
     * comes before columnName. Swapping same-typed neighbours such as the int arguments compiles
     * without error but stores the wrong values.
     */
    public MyFavorite(long id, String listTitle, String listPics, int docType, String tag, int readTotalNum, long publishTime, int columnId, String columnName, int isSubscribed, int metaDataId, String shareUrl,long synMetadataid,int synColumnId) {
        this.id = id;
        this.listTitle = listTitle;
        this.listPics = listPics;
        this.docType = docType;
        this.tag = tag;
        this.readTotalNum = readTotalNum;
        this.publishTime = publishTime;
        this.columnId = columnId;
        this.columnName = columnName;
        this.isSubscribed = isSubscribed;
        this.metaDataId = metaDataId;
        this.shareUrl = shareUrl;
        this.synMetadataid =synMetadataid;
        this.synColumnId =synColumnId;
    }

    /**
     * Leaves every field at its default, which is zero or null, until the setters are called.
     */
    public MyFavorite() {

    }
    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getMetaDataId() {
        return metaDataId;
    }

    public void setMetaDataId(int metaDataId) {
        this.metaDataId = metaDataId;
    }

    public int getIsSubscribed() {
        return isSubscribed;
    }

    public void setIsSubscribed(int isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public int getReadTotalNum() {
        return readTotalNum;
    }

    public void setReadTotalNum(int readTotalNum) {
        this.readTotalNum = readTotalNum;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getDocType() {
        return docType;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public String getListPics() {
        return listPics;
    }

    public void setListPics(String listPics) {
        this.listPics = listPics;
    }

    public String getListTitle() {
        return listTitle;
    }

    public void setListTitle(String listTitle) {
        this.listTitle = listTitle;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getSynColumnId() {
        return synColumnId;
    }

    public void setSynColumnId(int synColumnId) {
        this.synColumnId = synColumnId;
    }

    public long getSynMetadataid() {
        return synMetadataid;
    }

    public void setSynMetadataid(long synMetadataid) {
        this.synMetadataid = synMetadataid;
    }
}
