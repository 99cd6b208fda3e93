/*
 * Holds one task category with its id, name and picture, as Gson reads it from JSON and passes it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor move the
 * three strings in the same order, and toString returns the name.
 */
package com.velriria.jijimao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TaskCategaryBean implements Parcelable {

    /**
     * The id is read from either "cate_id" or "cateid" and written back as "cate_id", and it stays
     * a string.
     */
    @SerializedName(value = "cate_id", alternate = {"cateid"})
    private String cateid;
    private String cate_name;
    private String cate_pic;

    public TaskCategaryBean(String cateid, String cate_name) {
        this.cateid = cateid;
        this.cate_name = cate_name;
    }

    public TaskCategaryBean() {
    }

    public String getCateid() {

        return cateid;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public String getCate_pic() {
        return cate_pic;
    }

    public void setCate_pic(String cate_pic) {
        this.cate_pic = cate_pic;
    }

    /**
     * Returning the name means anything that turns the bean into text shows the category name, or
     * null when none was set.
     */
    @Override
    public String toString() {
        return cate_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cateid);
        dest.writeString(this.cate_name);
        dest.writeString(this.cate_pic);
    }

    protected TaskCategaryBean(Parcel in) {
        this.cateid = in.readString();
        this.cate_name = in.readString();
        this.cate_pic = in.readString();
    }

    public static final Parcelable.Creator<TaskCategaryBean> CREATOR = new Parcelable.Creator<TaskCategaryBean>() {
        @Override
        public TaskCategaryBean createFromParcel(Parcel source) {
            return new TaskCategaryBean(source);
        }

        @Override
        public TaskCategaryBean[] newArray(int size) {
            return new TaskCategaryBean[size];
        }
    };
}
