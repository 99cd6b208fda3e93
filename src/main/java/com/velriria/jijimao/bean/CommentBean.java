/*
 * A comment record that Android can pass between screens as a Parcelable; the parcel form writes
 * and reads the four fields in one fixed order.
 */
package com.velriria.jijimao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One comment on a welfare post: who wrote it (username, headpic path), its text and when
 * (addtime, seconds).
 */
public class CommentBean implements Parcelable {
    private String username;
    private String content;
    private long addtime;
    private String headpic;

    public String getUsername() {
        return username;
    }

    public String getContent() {
        return content;
    }

    public long getAddtime() {
        return addtime;
    }

    public String getHeadpic() {
        return headpic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly (username, content, addtime,
        // headpic); changing one side without the other shifts every later field.
        dest.writeString(this.username);
        dest.writeString(this.content);
        dest.writeLong(this.addtime);
        dest.writeString(this.headpic);
    }

    /**
     * Leaves every field null or 0, and the class has no setters.
     */
    public CommentBean() {
    }

    protected CommentBean(Parcel in) {
        this.username = in.readString();
        this.content = in.readString();
        this.addtime = in.readLong();
        this.headpic = in.readString();
    }

    public static final Creator<CommentBean> CREATOR = new Creator<CommentBean>() {
        @Override
        public CommentBean createFromParcel(Parcel source) {
            return new CommentBean(source);
        }

        @Override
        public CommentBean[] newArray(int size) {
            return new CommentBean[size];
        }
    };
}
