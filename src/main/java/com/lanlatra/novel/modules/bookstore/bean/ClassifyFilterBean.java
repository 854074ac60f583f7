/*
 * Carries the bookstore category filter (status, a word-count range, a sort order and three int
 * positions) as a Parcelable so it can pass between Android components. writeToParcel and the
 * Parcel constructor must stay in step, field for field.
 */
package com.lanlatra.novel.modules.bookstore.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassifyFilterBean implements Parcelable {
    public Integer status;
    public Integer start_word;
    public Integer end_word;
    public String order = "heat";

    public int statusPos = 0;
    public int wordNumPos = 0;
    public int orderPos = 0;

    public ClassifyFilterBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable Integer is written as a marker byte, 0 for null or 1 followed by the int,
        // because writeInt cannot carry null. For example, a status of 5 writes 1 and then 5.
        if (this.status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.status);
        }
        if (this.start_word == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.start_word);
        }
        if (this.end_word == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.end_word);
        }
        dest.writeString(this.order);
        dest.writeInt(this.statusPos);
        dest.writeInt(this.wordNumPos);
        dest.writeInt(this.orderPos);
    }

    /**
     * Reads in exactly the order the fields were written. A marker of 0 restores null, and any
     * other value means an int follows.
     */
    protected ClassifyFilterBean(Parcel in) {
        if (in.readByte() == 0) {
            this.status = null;
        } else {
            this.status = in.readInt();
        }
        if (in.readByte() == 0) {
            this.start_word = null;
        } else {
            this.start_word = in.readInt();
        }
        if (in.readByte() == 0) {
            this.end_word = null;
        } else {
            this.end_word = in.readInt();
        }
        this.order = in.readString();
        this.statusPos = in.readInt();
        this.wordNumPos = in.readInt();
        this.orderPos = in.readInt();
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances. newArray only allocates an
     * empty array of the requested size.
     */
    public static final Parcelable.Creator<ClassifyFilterBean> CREATOR = new Parcelable.Creator<ClassifyFilterBean>() {
        @Override
        public ClassifyFilterBean createFromParcel(Parcel source) {
            return new ClassifyFilterBean(source);
        }

        @Override
        public ClassifyFilterBean[] newArray(int size) {
            return new ClassifyFilterBean[size];
        }
    };
}
