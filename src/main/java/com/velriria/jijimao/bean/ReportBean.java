/*
 * The Parcelable form of a report, so that it can travel in an Intent. Its fields have only
 * getters and are set by parsing or by the Parcel constructor.
 */
package com.velriria.jijimao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One of the user's reports on a task (userreportlist), passed to ReportActivity to be shown
 * read-only.
 */
public class ReportBean implements Parcelable {
    private String task_title;
    private String task_money;
    private String cate_pic;
    private String re_title;
    private String port_supply;

    public String getTask_title() {
        return task_title;
    }

    public String getTask_money() {
        return task_money;
    }

    public String getCate_pic() {
        return cate_pic;
    }

    public String getRe_title() {
        return re_title;
    }

    public String getPort_supply() {
        return port_supply;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (task_title, task_money, cate_pic, re_title, port_supply) must match the
        // reading constructor; all five are strings, so swapping two lines silently swaps their
        // values.
        dest.writeString(this.task_title);
        dest.writeString(this.task_money);
        dest.writeString(this.cate_pic);
        dest.writeString(this.re_title);
        dest.writeString(this.port_supply);
    }

    /**
     * The only constructor and protected, so outside the package and subclasses, instances come
     * from CREATOR.
     */
    protected ReportBean(Parcel in) {
        this.task_title = in.readString();
        this.task_money = in.readString();
        this.cate_pic = in.readString();
        this.re_title = in.readString();
        this.port_supply = in.readString();
    }

    public static final Creator<ReportBean> CREATOR = new Creator<ReportBean>() {
        @Override
        public ReportBean createFromParcel(Parcel source) {
            return new ReportBean(source);
        }

        @Override
        public ReportBean[] newArray(int size) {
            // Only sizes the array; its entries stay null until the caller fills them.
            return new ReportBean[size];
        }
    };
}
