/*
 * Carries a user's account data (id, profile, balance, membership level, star counts and service
 * details) and can be written to and rebuilt from an Android Parcel. getUser_vipString turns the
 * numeric membership level into a display label. The Parcel methods store all thirteen fields by
 * position, so writeToParcel and the Parcel constructor must keep the same order and types.
 */
package com.velriria.jijimao.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserBean implements Parcelable {

    private int user_id;
    private String headpic;
    private String phone;
    /**
     * Money amounts here and in withdraw_money are kept as strings; this class does no numeric
     * parsing of them.
     */
    private String money;
    private String username;
    /**
     * getUser_vipString reads this as 0 for a non-member through 4 and maps any other value to an
     * empty label.
     */
    private int user_vip;

    //    1,体验会员,2,周会员,3,月会员,4,年会员
    private int user_task_star;
    private int user_reward_star;
    private String withdraw_money;
    private String vip_expire;
    private String name;
    private String service_qq;
    private String is_vippush;

    public String getIs_vippush() {
        return is_vippush;
    }

    public void setIs_vippush(String is_vippush) {
        this.is_vippush = is_vippush;
    }

    public String getService_qq() {
        return service_qq;
    }

    public void setService_qq(String service_qq) {
        this.service_qq = service_qq;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVip_expire() {
        return vip_expire;
    }

    public void setVip_expire(String vip_expire) {
        this.vip_expire = vip_expire;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public int getUser_vip() {
        return user_vip;
    }

    public void setUser_vip(int user_vip) {
        this.user_vip = user_vip;
    }

    public int getUser_task_star() {
        return user_task_star;
    }

    public void setUser_task_star(int user_task_star) {
        this.user_task_star = user_task_star;
    }

    public int getUser_reward_star() {
        return user_reward_star;
    }

    public void setUser_reward_star(int user_reward_star) {
        this.user_reward_star = user_reward_star;
    }


    public String getWithdraw_money() {
        return withdraw_money;
    }

    public void setWithdraw_money(String withdraw_money) {
        this.withdraw_money = withdraw_money;
    }

    /**
     * Leaves the ints at 0, so getUser_vipString gives 非会员 until user_vip is set.
     */
    public UserBean() {
    }

    /**
     * Reads the level through getUser_vip, so an overriding subclass changes the label. For
     * example, user_vip 2 gives 周会员, while 7 or -1 falls to default and gives "". The initial
     * empty value is always replaced by one of the branches.
     */
    public String getUser_vipString() {
        String vipStr = "";
        switch (getUser_vip()) {
            case 0:
                vipStr = "非会员";
                break;
            case 1:
                vipStr = "体验会员";
                break;
            case 2:
                vipStr = "周会员";
                break;
            case 3:
                vipStr = "月会员";
                break;
            case 4:
                vipStr = "年会员";
                break;
            default:
                vipStr = "";
                break;
        }
        return vipStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes user_id first and is_vippush last; the Parcel constructor reads in this exact
        // order, and the four ints must stay paired with readInt at the same positions.
        dest.writeInt(this.user_id);
        dest.writeString(this.headpic);
        dest.writeString(this.phone);
        dest.writeString(this.money);
        dest.writeString(this.username);
        dest.writeInt(this.user_vip);
        dest.writeInt(this.user_task_star);
        dest.writeInt(this.user_reward_star);
        dest.writeString(this.withdraw_money);
        dest.writeString(this.vip_expire);
        dest.writeString(this.name);
        dest.writeString(this.service_qq);
        dest.writeString(this.is_vippush);
    }

    /**
     * Reads fields in writeToParcel's order; it is protected and reached through
     * CREATOR.createFromParcel.
     */
    protected UserBean(Parcel in) {
        this.user_id = in.readInt();
        this.headpic = in.readString();
        this.phone = in.readString();
        this.money = in.readString();
        this.username = in.readString();
        this.user_vip = in.readInt();
        this.user_task_star = in.readInt();
        this.user_reward_star = in.readInt();
        this.withdraw_money = in.readString();
        this.vip_expire = in.readString();
        this.name = in.readString();
        this.service_qq = in.readString();
        this.is_vippush = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild a UserBean from a Parcel and to
     * allocate typed arrays, whose slots start as null.
     */
    public static final Parcelable.Creator<UserBean> CREATOR = new Parcelable.Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel source) {
            return new UserBean(source);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };
}
