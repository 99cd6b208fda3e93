/*
 * Holds one message: an int id, four string fields and an int state. The class implements
 * Parcelable, with writeToParcel and the protected Parcel constructor forming a pair that must
 * stay in step. The default constructor leaves the strings null and the ints 0, and the setters
 * fill them. CREATOR is how the Android framework rebuilds instances from a Parcel.
 */
package com.velriria.jijimao.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageBean implements Parcelable {

    private int mes_id;
    private String mes_userid;
    private String mes_content;
    /**
     * The time is held as a string, so this class does no parsing or formatting of it.
     */
    private String mes_time;
    private String mes_title;
    /**
     * Int state, 0 by default, kept alongside the id and parcelled with writeInt.
     */
    private int mes_state;

    public int getMes_id() {
        return mes_id;
    }

    public void setMes_id(int mes_id) {
        this.mes_id = mes_id;
    }

    public String getMes_userid() {
        return mes_userid;
    }

    public void setMes_userid(String mes_userid) {
        this.mes_userid = mes_userid;
    }

    public String getMes_content() {
        return mes_content;
    }

    public void setMes_content(String mes_content) {
        this.mes_content = mes_content;
    }

    public String getMes_time() {
        return mes_time;
    }

    public void setMes_time(String mes_time) {
        this.mes_time = mes_time;
    }

    public String getMes_title() {
        return mes_title;
    }

    public void setMes_title(String mes_title) {
        this.mes_title = mes_title;
    }

    public int getMes_state() {
        return mes_state;
    }

    public void setMes_state(int mes_state) {
        this.mes_state = mes_state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mes_id);
        dest.writeString(this.mes_userid);
        dest.writeString(this.mes_content);
        dest.writeString(this.mes_time);
        dest.writeString(this.mes_title);
        dest.writeInt(this.mes_state);
    }

    public MessageBean() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them.
     */
    protected MessageBean(Parcel in) {
        this.mes_id = in.readInt();
        this.mes_userid = in.readString();
        this.mes_content = in.readString();
        this.mes_time = in.readString();
        this.mes_title = in.readString();
        this.mes_state = in.readInt();
    }

    /**
     * The Android framework uses this to create MessageBean instances and arrays from a Parcel.
     */
    public static final Creator<MessageBean> CREATOR = new Creator<MessageBean>() {
        @Override
        public MessageBean createFromParcel(Parcel source) {
            return new MessageBean(source);
        }

        @Override
        public MessageBean[] newArray(int size) {
            return new MessageBean[size];
        }
    };
}
