/*
 * A Parcelable entry in the point ranking: a sort position, a nickname and a point count. It is
 * written to and read from a Parcel as elements of MyPoint's ranking list.
 */
package com.pribevan.shangyu.module.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PointRanking implements Parcelable {
    public PointRanking() {

    }

    /**
     * The arguments follow the parcel order sortId, nickName, userPoint, not the order in which
     * the fields are declared.
     */
    public PointRanking(int sortId, String nickName, int userPoint) {
        this.sortId = sortId;
        this.nickName = nickName;
        this.userPoint = userPoint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String nickName;
    public int userPoint;
    public int sortId;

    /**
     * The order sortId, nickName, userPoint must match the reads in the Parcel constructor, or the
     * values come back misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sortId);
        dest.writeString(this.nickName);
        dest.writeInt(this.userPoint);
    }

    protected PointRanking(Parcel in) {
        this.sortId = in.readInt();
        this.nickName = in.readString();
        this.userPoint = in.readInt();
    }

    public static final Parcelable.Creator<PointRanking> CREATOR = new Parcelable.Creator<PointRanking>() {
        @Override
        public PointRanking createFromParcel(Parcel source) {
            return new PointRanking(source);
        }

        @Override
        public PointRanking[] newArray(int size) {
            return new PointRanking[size];
        }
    };
}
