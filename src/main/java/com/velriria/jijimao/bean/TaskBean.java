/*
 * Holds one task record as Gson reads it from JSON and passes it between Android components as a
 * Parcelable. Gson fills the private fields by key, using the field name unless an annotation
 * gives other keys, and the getters and setters expose the values to the rest of the app.
 * writeToParcel and the Parcel constructor flatten and rebuild the record, and they share one
 * fixed order of writes and reads that must stay in step. CREATOR is what the platform calls to
 * run that constructor, and toString gives back only the title.
 */
package com.velriria.jijimao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Instances are mutable and check nothing: every setter stores its argument as given, null
 * included, and the int fields stay 0 when JSON leaves them out or they are never set.
 */
public class TaskBean implements Parcelable {

    private String or_id;
    private String or_state;

    /**
     * Money values stay as the strings the JSON carried, and nothing in this class parses them, so
     * any formatting or arithmetic is up to callers.
     */
    private String task_money;
    private String task_url;
    private String task_keyword;
    private String or_time;
    /**
     * Gson reads this id from either "or_task_id" or "task_id" in incoming JSON, so both response
     * shapes fill the same int. When serializing, Gson writes it under "or_task_id".
     */
    @SerializedName(value = "or_task_id", alternate = {"task_id"})
    private int task_id;
    private String task_title;
    private  String task_describe;
    private String task_condition;
    private String task_info;
    private  String is_receive;
    private String task_step_desc;
    private String task_step_type;
    private String task_step_img;
    private  String or_signup_time;
    /**
     * Counters and codes are plain ints, so a key missing from the JSON leaves 0, and that looks
     * the same here as an explicit 0.
     */
    private int task_number;
    private int task_state;
    private String task_start_time;
    private String task_end_time;
    private int task_cate_id;
    private String task_show_time;
    private int task_user_id;
    private String task_ordernumber;
    private int  task_surplus;
    private String task_ok_time;
    private int task_top;
    private String cate_name;
    private String cate_pic;
    private String reward_name;
    private int reward_star;
    private int reward_code;
    private int task_profit;
    /**
     * These two fields are public and have no accessors, so other code reads and writes them
     * directly, while Gson still fills them by their names.
     */
    public String raw_task_money;
    public String headpic;

    /**
     * These two have no annotation, so under Gson's default naming they are filled only from keys
     * spelled exactly like the fields. Otherwise they are set through their setters.
     */
    private String bottomString;
    private String centerString;
    /**
     * is_vip and is_receive are strings, not booleans, so callers must compare the raw text as it
     * arrived.
     */
    private String is_vip;

    private String vip_count;
    private String vip_money;
    public void setOr_id(String or_id) {
        this.or_id = or_id;
    }

    public String getOr_id() {
        return or_id;
    }

    public String getOr_signup_time() {
        return or_signup_time;
    }

    public String getOr_state() {
        return or_state;
    }

    public String getOr_time() {
        return or_time;
    }

    public String getVip_money() {
        return vip_money;
    }

    public void setVip_money(String vip_money) {
        this.vip_money = vip_money;
    }

    public String getVip_count() {
        return vip_count;
    }

    public void setVip_count(String vip_count) {
        this.vip_count = vip_count;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getTask_step_type() {
        return task_step_type;
    }

    public void setTask_step_type(String task_step_type) {
        this.task_step_type = task_step_type;
    }

    public String getTask_info() {
        return task_info;
    }

    public void setTask_info(String task_info) {
        this.task_info = task_info;
    }

    public String getIs_receive() {
        return is_receive;
    }

    public void setIs_receive(String is_receive) {
        this.is_receive = is_receive;
    }



    /**
     * Returning only the title means any place that turns the bean into text shows the title, and
     * a missing title gives null instead of a fallback.
     */
    @Override
    public String toString() {
        return task_title;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }


    public String getTask_title() {
        return task_title;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    public String getTask_describe() {
        return task_describe;
    }

    public void setTask_describe(String task_describe) {
        this.task_describe = task_describe;
    }

    public String getTask_condition() {
        return task_condition;
    }

    public void setTask_condition(String task_condition) {
        this.task_condition = task_condition;
    }

    public String getTask_step_desc() {
        return task_step_desc;
    }

    public void setTask_step_desc(String task_step_desc) {
        this.task_step_desc = task_step_desc;
    }

    public String getTask_step_img() {
        return task_step_img;
    }

    public void setTask_step_img(String task_step_img) {
        this.task_step_img = task_step_img;
    }

    public String getTask_money() {
        return task_money;
    }

    public void setTask_money(String task_money) {
        this.task_money = task_money;
    }

    public String getTask_keyword() {
        return task_keyword;
    }

    public void setTask_keyword(String task_keyword) {
        this.task_keyword = task_keyword;
    }

    public int getTask_number() {
        return task_number;
    }

    public void setTask_number(int task_number) {
        this.task_number = task_number;
    }

    public int getTask_state() {
        return task_state;
    }

    public void setTask_state(int task_state) {
        this.task_state = task_state;
    }

    public String getTask_start_time() {
        return task_start_time;
    }

    public void setTask_start_time(String task_start_time) {
        this.task_start_time = task_start_time;
    }

    public String getTask_end_time() {
        return task_end_time;
    }

    public void setTask_end_time(String task_end_time) {
        this.task_end_time = task_end_time;
    }

    public int getTask_cate_id() {
        return task_cate_id;
    }

    public void setTask_cate_id(int task_cate_id) {
        this.task_cate_id = task_cate_id;
    }

    public String getTask_show_time() {
        return task_show_time;
    }

    public void setTask_show_time(String task_show_time) {
        this.task_show_time = task_show_time;
    }

    public int getTask_user_id() {
        return task_user_id;
    }

    public void setTask_user_id(int task_user_id) {
        this.task_user_id = task_user_id;
    }

    public Object getTask_ordernumber() {
        return task_ordernumber;
    }

    public void setTask_ordernumber(String task_ordernumber) {
        this.task_ordernumber = task_ordernumber;
    }

    public int getTask_surplus() {
        return task_surplus;
    }

    public void setTask_surplus(int task_surplus) {
        this.task_surplus = task_surplus;
    }

    public String getTask_ok_time() {
        return task_ok_time;
    }

    public void setTask_ok_time(String task_ok_time) {
        this.task_ok_time = task_ok_time;
    }

    public int getTask_top() {
        return task_top;
    }

    public void setTask_top(int task_top) {
        this.task_top = task_top;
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

    public String getReward_name() {
        return reward_name;
    }

    public void setReward_name(String reward_name) {
        this.reward_name = reward_name;
    }

    public int getReward_star() {
        return reward_star;
    }

    public void setReward_star(int reward_star) {
        this.reward_star = reward_star;
    }

    public int getReward_code() {
        return reward_code;
    }

    public void setReward_code(int reward_code) {
        this.reward_code = reward_code;
    }

    public int getTask_profit() {
        return task_profit;
    }

    public void setTask_profit(int task_profit) {
        this.task_profit = task_profit;
    }

    /**
     * No-argument constructor for building a bean by hand. Gson can use it too, which leaves every
     * field at its default until keys from the JSON are applied.
     */
    public TaskBean() {
    }





    public String getBottomString() {
        return bottomString;
    }

    public void setBottomString(String bottomString) {
        this.bottomString = bottomString;
    }

    public String getCenterString() {
        return centerString;
    }

    public void setCenterString(String centerString) {
        this.centerString = centerString;
    }

    public String getTask_url() {
        return task_url;
    }

    public void setTask_url(String task_url) {
        this.task_url = task_url;
    }

    /**
     * Returns 0 because no field holds a file descriptor, and that is the only special content
     * this bitmask reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed sequence that differs from the declaration order. A Parcel has
     * no field names and each read takes the next value, so the Parcel constructor must read back
     * in exactly this sequence with the same type at each position. For example, task_id is the
     * fifth value, after four strings. If a string were added before it here but not in the
     * constructor, the fifth read would pick up the wrong value and every later field would shift.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.or_id);
        dest.writeString(this.or_state);
        dest.writeString(this.or_signup_time);
        dest.writeString(this.or_time);
        dest.writeInt(this.task_id);
        dest.writeString(this.task_title);
        dest.writeString(this.task_describe);
        dest.writeString(this.task_condition);
        dest.writeString(this.task_step_desc);
        dest.writeString(this.task_step_img);
        dest.writeString(this.task_step_type);
        dest.writeString(this.task_url);
        dest.writeString(this.task_info);
        dest.writeString(this.is_receive);
        dest.writeString(this.task_money);
        dest.writeString(this.task_keyword);
        dest.writeInt(this.task_number);
        dest.writeInt(this.task_state);
        dest.writeString(this.task_start_time);
        dest.writeString(this.task_end_time);
        dest.writeInt(this.task_cate_id);
        dest.writeString(this.task_show_time);
        dest.writeInt(this.task_user_id);
        dest.writeString(this.task_ordernumber);
        dest.writeInt(this.task_surplus);
        dest.writeString(this.task_ok_time);
        dest.writeInt(this.task_top);
        dest.writeString(this.cate_name);
        dest.writeString(this.cate_pic);
        dest.writeString(this.reward_name);
        dest.writeInt(this.reward_star);
        dest.writeInt(this.reward_code);
        dest.writeInt(this.task_profit);
        // Values given through setBottomString and setCenterString are carried along, so they
        // survive the hand-off to another component.
        dest.writeString(this.bottomString);
        dest.writeString(this.centerString);
        dest.writeString(this.is_vip);
        dest.writeString(this.vip_count);
        dest.writeString(this.vip_money);
    }

    /**
     * Rebuilds a bean from a Parcel produced by writeToParcel, reading strings and ints in the
     * same order and with the matching type at each position. It is protected, so outside code
     * goes through CREATOR.
     */
    protected TaskBean(Parcel in) {
        this.or_id = in.readString();
        this.or_state = in.readString();
        this.or_signup_time = in.readString();
        this.or_time = in.readString();
        this.task_id = in.readInt();
        this.task_title = in.readString();
        this.task_describe = in.readString();
        this.task_condition = in.readString();
        this.task_step_desc = in.readString();
        this.task_step_img = in.readString();
        this.task_step_type = in.readString();
        this.task_url = in.readString();
        this.task_info = in.readString();
        this.is_receive = in.readString();
        this.task_money = in.readString();
        this.task_keyword = in.readString();
        this.task_number = in.readInt();
        this.task_state = in.readInt();
        this.task_start_time = in.readString();
        this.task_end_time = in.readString();
        this.task_cate_id = in.readInt();
        this.task_show_time = in.readString();
        this.task_user_id = in.readInt();
        this.task_ordernumber = in.readString();
        this.task_surplus = in.readInt();
        this.task_ok_time = in.readString();
        this.task_top = in.readInt();
        this.cate_name = in.readString();
        this.cate_pic = in.readString();
        this.reward_name = in.readString();
        this.reward_star = in.readInt();
        this.reward_code = in.readInt();
        this.task_profit = in.readInt();
        this.bottomString = in.readString();
        this.centerString = in.readString();
        this.is_vip = in.readString();
        this.vip_count = in.readString();
        this.vip_money = in.readString();
    }

    /**
     * The platform looks up this public static field by name to rebuild instances.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of nulls
     * of the requested size.
     */
    public static final Creator<TaskBean> CREATOR = new Creator<TaskBean>() {
        @Override
        public TaskBean createFromParcel(Parcel source) {
            return new TaskBean(source);
        }

        @Override
        public TaskBean[] newArray(int size) {
            return new TaskBean[size];
        }
    };
}
