/*
 * Holds one post's data in plain fields: its text, a comma-separated image string, the author's
 * details, and nested reward and comment lists. The class implements Parcelable so instances can
 * pass between Android components. getImage and getImageArray derive their results by splitting
 * the images string on commas. writeToParcel and the Parcel constructor form a pair that must
 * handle fields in the same order, and that order differs from the declaration order. The nested
 * RewardBean has its own matching write/read pair and CREATOR, which the outer class relies on
 * when it reads its reward lists.
 */
package com.velriria.jijimao.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendCircleBean implements Parcelable {
    private String welfareid;
    private String title;
    /**
     * Comma-separated image entries kept as one string; null or empty means no images, and both
     * image helpers below read this field.
     */
    private String images;
    private String user_id;
    /**
     * Kept as a long and sent with writeLong/readLong, so its parcel slot is eight bytes rather
     * than a string.
     */
    private long addtime;
    /**
     * Sent with writeParcelable, which the compiler accepts only because UserBean implements
     * Parcelable; a null value is written as a marker and reads back as null.
     */
    private UserBean users;
    private List<RewardBean> reward;
    private String red;
    private String content;
    private String headpic;
    private String username;
    private List<CommentBean> welfare_comment;
    private String reward_money;
    private List<RewardBean> welfare_reward;

    public List<RewardBean> getWelfare_reward() {
        return welfare_reward;
    }

    public void setWelfare_reward(List<RewardBean> welfare_reward) {
        this.welfare_reward = welfare_reward;
    }

    public String getReward_money() {
        return reward_money;
    }

    public void setReward_money(String reward_money) {
        this.reward_money = reward_money;
    }

    public List<CommentBean> getWelfare_comment() {
        return welfare_comment;
    }

    public void setWelfare_comment(List<CommentBean> welfare_comment) {
        this.welfare_comment = welfare_comment;
    }

    public String getWelfareid() {
        return welfareid;
    }

    public void setWelfareid(String welfareid) {
        this.welfareid = welfareid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImages() {
        return images;
    }

    /**
     * Returns the first comma-separated entry, or "" when there is none. For "a.jpg,b.jpg" the
     * split gives ["a.jpg","b.jpg"] and "a.jpg" is returned. The length check matters because
     * String.split drops trailing empty strings: "," splits to an empty array, so the method falls
     * through to "".
     */
    public String getImage() {
        if (!TextUtils.isEmpty(images)) {
            String[] entries = images.split(",");
            if (entries.length > 0) {
                return entries[0];
            }
        }
        return "";
    }

    /**
     * Never returns null: a null or empty field gives an empty array. Leading and inner empty
     * entries are kept, so ",a" gives ["", "a"], while trailing ones are dropped, so "a," gives
     * ["a"].
     */
    public String[] getImageArray() {
        if (!TextUtils.isEmpty(images)) {
            return images.split(",");
        }
        return new String[]{};
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public UserBean getUsers() {
        return users;
    }

    public void setUsers(UserBean users) {
        this.users = users;
    }

    public List<RewardBean> getReward() {
        return reward;
    }

    public void setReward(List<RewardBean> reward) {
        this.reward = reward;
    }

    public String getRed() {
        return red;
    }

    public void setRed(String red) {
        this.red = red;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Entry type for both reward lists; it carries its own parcel pair so the outer readList calls
     * can rebuild each element.
     */
    public static class RewardBean implements Parcelable {
        private int dasid;
        private int user_id;
        private String money;
        private String username;
        private String headpic;

        public int getDasid() {
            return dasid;
        }

        public void setDasid(int dasid) {
            this.dasid = dasid;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.dasid);
            dest.writeInt(this.user_id);
            dest.writeString(this.money);
            dest.writeString(this.username);
            dest.writeString(this.headpic);
        }

        public RewardBean() {
        }

        protected RewardBean(Parcel in) {
            this.dasid = in.readInt();
            this.user_id = in.readInt();
            this.money = in.readString();
            this.username = in.readString();
            this.headpic = in.readString();
        }

        /**
         * readList finds this CREATOR through the RewardBean class loader that the outer
         * constructor passes in, and uses it to rebuild list elements.
         */
        public static final Parcelable.Creator<RewardBean> CREATOR = new Parcelable.Creator<RewardBean>() {
            @Override
            public RewardBean createFromParcel(Parcel source) {
                return new RewardBean(source);
            }

            @Override
            public RewardBean[] newArray(int size) {
                return new RewardBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.welfareid);
        dest.writeString(this.title);
        dest.writeString(this.images);
        dest.writeString(this.user_id);
        dest.writeLong(this.addtime);
        dest.writeParcelable(this.users, flags);
        // writeList writes each element through Parcel's generic value writer, so an element type
        // the Parcel cannot handle fails at write time.
        dest.writeList(this.reward);
        dest.writeList(this.welfare_comment);
        dest.writeList(this.welfare_reward);
        dest.writeString(this.headpic);
        dest.writeString(this.username);
        dest.writeString(this.reward_money);
        dest.writeString(this.red);
        dest.writeString(this.content);
    }

    public FriendCircleBean() {
    }

    protected FriendCircleBean(Parcel in) {
        // Reads the fields in the same order writeToParcel wrote them.
        this.welfareid = in.readString();
        this.title = in.readString();
        this.images = in.readString();
        this.user_id = in.readString();
        this.addtime = in.readLong();
        // Passing UserBean's class loader lets the Parcel find that class by the name
        // writeParcelable stored.
        this.users = in.readParcelable(UserBean.class.getClassLoader());
        // readList fills an existing list and does not create one. A null list written by
        // writeList reads back as this empty list, so these three fields are never null after
        // unparceling.
        this.reward = new ArrayList<RewardBean>();
        in.readList(this.reward, RewardBean.class.getClassLoader());
        this.welfare_comment = new ArrayList<CommentBean>();
        in.readList(this.welfare_comment, CommentBean.class.getClassLoader());
        this.welfare_reward = new ArrayList<RewardBean>();
        in.readList(this.welfare_reward, RewardBean.class.getClassLoader());
        this.headpic = in.readString();
        this.username = in.readString();
        this.reward_money = in.readString();
        this.red = in.readString();
        this.content = in.readString();
    }

    /**
     * The Android framework uses this to rebuild FriendCircleBean instances and arrays from a
     * Parcel.
     */
    public static final Creator<FriendCircleBean> CREATOR = new Creator<FriendCircleBean>() {
        @Override
        public FriendCircleBean createFromParcel(Parcel source) {
            return new FriendCircleBean(source);
        }

        @Override
        public FriendCircleBean[] newArray(int size) {
            return new FriendCircleBean[size];
        }
    };
}
