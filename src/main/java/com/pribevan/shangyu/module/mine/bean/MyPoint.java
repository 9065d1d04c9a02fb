/*
 * A server response with the user's point totals, rank, ratio and a ranking list. It is also
 * Parcelable, so the whole object, together with its PointRanking entries, can be passed between
 * Android components.
 */
package com.pribevan.shangyu.module.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pribevan.shangyu.network.base.BaseBeanResponse;

import java.util.ArrayList;

public class MyPoint extends BaseBeanResponse implements Parcelable {
    public int totalPoint;
    public int todayPoint;
    public int myRank;
    public int myRatio;
    public ArrayList<PointRanking> pointRanking;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the five fields declared here go into the parcel, so the inherited response fields are
     * not written. The write order must match the reads in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalPoint);
        dest.writeInt(this.todayPoint);
        dest.writeInt(this.myRank);
        dest.writeInt(this.myRatio);
        dest.writeTypedList(this.pointRanking);
    }

    public MyPoint() {
    }

    protected MyPoint(Parcel in) {
        this.totalPoint = in.readInt();
        this.todayPoint = in.readInt();
        this.myRank = in.readInt();
        this.myRatio = in.readInt();
        // createTypedArrayList uses PointRanking's creator to rebuild each entry. It pairs with
        // writeTypedList above, so both sides must use PointRanking.
        this.pointRanking = in.createTypedArrayList(PointRanking.CREATOR);
    }

    public static final Parcelable.Creator<MyPoint> CREATOR = new Parcelable.Creator<MyPoint>() {
        @Override
        public MyPoint createFromParcel(Parcel source) {
            return new MyPoint(source);
        }

        @Override
        public MyPoint[] newArray(int size) {
            return new MyPoint[size];
        }
    };
}
