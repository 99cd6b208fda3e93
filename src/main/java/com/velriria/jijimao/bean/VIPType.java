/*
 * Describes one membership grade (id, name, duration in days, reward count and price) plus a
 * select flag, and can be written to and rebuilt from an Android Parcel. getTime and getLimit
 * format the numeric duration and reward count with unit suffixes for display. writeToParcel and
 * the Parcel constructor must keep the same field order and types.
 */
package com.velriria.jijimao.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VIPType implements Parcelable {
    /**
     * Starts false and is carried through a Parcel as one byte, so the selection survives a round
     * trip.
     */
    private boolean select = false;

    private int grade_id;
    private String grade_name;
    private int grade_date;
    private int grade_reward;
    private String grade_money;

    public VIPType() {
    }

    protected VIPType(Parcel in) {
        // Any non-zero byte reads as true; the remaining reads follow writeToParcel field for
        // field.
        this.select = in.readByte() != 0;
        this.grade_id = in.readInt();
        this.grade_name = in.readString();
        this.grade_date = in.readInt();
        this.grade_reward = in.readInt();
        this.grade_money = in.readString();
    }

    /**
     * Returns the same value as getGrade_name.
     */
    public String getName() {
        return grade_name;
    }

    /**
     * Appends the suffix to the day count: grade_date 30 gives "30天", and an unset value gives
     * "0天".
     */
    public String getTime() {
        return grade_date + "天";
    }

    /**
     * Appends the suffix to the reward count: grade_reward 5 gives "5个".
     */
    public String getLimit() {
        return grade_reward + "个";
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public int getGrade_date() {
        return grade_date;
    }

    public void setGrade_date(int grade_date) {
        this.grade_date = grade_date;
    }

    public int getGrade_reward() {
        return grade_reward;
    }

    public void setGrade_reward(int grade_reward) {
        this.grade_reward = grade_reward;
    }

    public String getGrade_money() {
        return grade_money;
    }

    public void setGrade_money(String grade_money) {
        this.grade_money = grade_money;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is written first as 1 or 0, so the constructor must read it first with
        // readByte, before the ints and strings.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        dest.writeInt(this.grade_id);
        dest.writeString(this.grade_name);
        dest.writeInt(this.grade_date);
        dest.writeInt(this.grade_reward);
        dest.writeString(this.grade_money);
    }

    public static final Creator<VIPType> CREATOR = new Creator<VIPType>() {
        @Override
        public VIPType createFromParcel(Parcel source) {
            return new VIPType(source);
        }

        @Override
        public VIPType[] newArray(int size) {
            return new VIPType[size];
        }
    };
}
