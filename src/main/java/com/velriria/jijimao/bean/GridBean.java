/*
 * Pairs a title with an int type fixed at construction, plus an optional taskId set later, and
 * implements Parcelable so instances can be passed between components.
 */
package com.velriria.jijimao.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GridBean implements Parcelable {
    /**
     * The only public constructor; title and type have no setters, so they change only through
     * same-package code.
     */
    public GridBean(String title, int type) {
        this.title = title;
        this.type = type;
    }

    String title;
    int type;
    /**
     * Stays null until setTaskId is called; writeString accepts null, and a null reads back as
     * null.
     */
    private String taskId;

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.type);
        dest.writeString(this.taskId);
    }

    protected GridBean(Parcel in) {
        this.title = in.readString();
        this.type = in.readInt();
        this.taskId = in.readString();
    }

    public static final Parcelable.Creator<GridBean> CREATOR = new Parcelable.Creator<GridBean>() {
        @Override
        public GridBean createFromParcel(Parcel source) {
            return new GridBean(source);
        }

        @Override
        public GridBean[] newArray(int size) {
            return new GridBean[size];
        }
    };
}
