/*
 * Holds one task and its order record as plain fields, filled from JSON by Gson and able to be
 * written to and rebuilt from an Android Parcel. Several fields accept either of two JSON keys
 * through SerializedName alternates, so payloads using either naming bind into the same object.
 * writeToParcel and the Parcel constructor must list the same fields in the same order with the
 * same types, because a Parcel stores values by position and CREATOR rebuilds instances only
 * through that constructor. The nested TaskUidBean is a separate two-string Parcelable with its
 * own CREATOR.
 */
package com.velriria.jijimao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TaskDetailBean1 implements Parcelable {

    private String task_uid;
    /**
     * Gson fills this from either the key orderid or the key task_order; task_id, task_title,
     * task_content, task_money, task_images and task_keyword below follow the same two-key
     * pattern.
     */
    @SerializedName(value = "orderid", alternate = "task_order")
    private String orderid;
    @SerializedName(value = "task_id", alternate = "a_id")
    private String task_id;
    private String user_id;
    private String baom_time;
    private String order_state;
    private String order_money;
    private String order_images;
    private String order_content;
    private String order_time;

    private String cate_pic;
    private int order_peonumber;
    @SerializedName(value = "task_title", alternate = "a_title")
    private String task_title;
    @SerializedName(value = "task_content", alternate = "a_content")
    private String task_content;
    @SerializedName(value = "task_money", alternate = "a_money")
    private String task_money;
    @SerializedName(value = "task_images", alternate = "a_images")
    private String task_images;
    @SerializedName(value = "task_keyword", alternate = "a_keyword")
    private String task_keyword;
    private String task_xqcon;
    private String a_img;
    /**
     * Kept as a string: getJie_time parses it to a long on each call, while getJie returns it
     * unchanged.
     */
    private String jie_time;
    private String zhan_time;

    private int a_num;
    /**
     * Binds the JSON key addtime to this field; because it is a long, it stays 0 when the key is
     * absent.
     */
    @SerializedName("addtime")
    private long taskPublishTime;//任务发布时间
    private int state;
    private String shen_through;
    private String shen_time;

    /**
     * A separate field from shen_through above, with its own getter, setter and Parcel slot (the
     * last one), so the two values are never shared.
     */
    private String shen_througn;

    public String getShen_througn() {
        return shen_througn;
    }

    public void setShen_througn(String shen_througn) {
        this.shen_througn = shen_througn;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setOrder_images(String order_images) {
        this.order_images = order_images;
    }

    public void setOrder_content(String order_content) {
        this.order_content = order_content;
    }

    public String getTask_uid() {
        return task_uid;
    }

    public void setTask_uid(String task_uid) {
        this.task_uid = task_uid;
    }

    public void setJie_time(String jie_time) {
        this.jie_time = jie_time;
    }

    /**
     * Static accessor returning the same CREATOR instance declared at the bottom of the class.
     */
    public static Creator<TaskDetailBean1> getCREATOR() {
        return CREATOR;
    }

    public String getZhan_time() {
        return zhan_time;
    }

    public void setZhan_time(String zhan_time) {
        this.zhan_time = zhan_time;
    }

    public long getTaskPublishTime() {
        return taskPublishTime;
    }

    public void setTaskPublishTime(long taskPublishTime) {
        this.taskPublishTime = taskPublishTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getShen_through() {
        return shen_through;
    }

    public void setShen_through(String shen_through) {
        this.shen_through = shen_through;
    }

    public String getShen_time() {
        return shen_time;
    }

    public void setShen_time(String shen_time) {
        this.shen_time = shen_time;
    }

    public int getA_num() {
        return a_num;
    }

    public void setA_num(int a_num) {
        this.a_num = a_num;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getBaom_time() {
        return baom_time;
    }

    public void setBaom_time(String baom_time) {
        this.baom_time = baom_time;
    }

    public String getOrder_state() {
        return order_state;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public String getOrder_money() {
        return order_money;
    }

    public void setOrder_money(String order_money) {
        this.order_money = order_money;
    }

    /**
     * Returns the stored String typed as Object, so callers must cast it or call toString to use
     * it as text; getOrder_content below does the same.
     */
    public Object getOrder_images() {
        return order_images;
    }

    public Object getOrder_content() {
        return order_content;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getCate_pic() {
        return cate_pic;
    }

    public void setCate_pic(String cate_pic) {
        this.cate_pic = cate_pic;
    }

    public int getOrder_peonumber() {
        return order_peonumber;
    }

    public void setOrder_peonumber(int order_peonumber) {
        this.order_peonumber = order_peonumber;
    }

    public String getTask_title() {
        return task_title;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    public String getTask_content() {
        return task_content;
    }

    public void setTask_content(String task_content) {
        this.task_content = task_content;
    }

    public String getTask_money() {
        return task_money;
    }

    public void setTask_money(String task_money) {
        this.task_money = task_money;
    }

    public String getTask_images() {
        return task_images;
    }

    public void setTask_images(String task_images) {
        this.task_images = task_images;
    }

    public String getTask_keyword() {
        return task_keyword;
    }

    public void setTask_keyword(String task_keyword) {
        this.task_keyword = task_keyword;
    }

    public String getTask_xqcon() {
        return task_xqcon;
    }

    public void setTask_xqcon(String task_xqcon) {
        this.task_xqcon = task_xqcon;
    }

    public String getA_img() {
        return a_img;
    }

    public void setA_img(String a_img) {
        this.a_img = a_img;
    }

    /**
     * Parses jie_time as a decimal long on every call, so "1690000000" gives 1690000000L. A null,
     * empty or non-numeric value such as "12a" makes parseLong throw; the stack trace is printed
     * and 0 is returned. A result of 0 can therefore mean either a stored zero or a failed parse.
     */
    public long getJie_time() {

        try {
            return Long.parseLong(jie_time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the raw jie_time string, including null or non-numeric values that getJie_time would
     * turn into 0.
     */
    public String getJie() {
        return jie_time;
    }

    /**
     * A two-string Parcelable whose writeToParcel and Parcel constructor both keep username before
     * user_code; that order must stay matched.
     */
    public static class TaskUidBean implements Parcelable {
        private String username;
        private String user_code;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUser_code() {
            return user_code;
        }

        public void setUser_code(String user_code) {
            this.user_code = user_code;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no special content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.username);
            dest.writeString(this.user_code);
        }

        public TaskUidBean() {
        }

        /**
         * Reads the strings in the order writeToParcel wrote them; it is reached through
         * CREATOR.createFromParcel.
         */
        protected TaskUidBean(Parcel in) {
            this.username = in.readString();
            this.user_code = in.readString();
        }

        public static final Creator<TaskUidBean> CREATOR = new Creator<TaskUidBean>() {
            @Override
            public TaskUidBean createFromParcel(Parcel source) {
                return new TaskUidBean(source);
            }

            @Override
            public TaskUidBean[] newArray(int size) {
                return new TaskUidBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that differs from their declaration order: orderid
        // comes first and task_uid tenth. The Parcel constructor reads them back in exactly this
        // sequence, so any added or reordered field must change both methods the same way, or
        // later values land in the wrong fields.
        dest.writeString(this.orderid);
        dest.writeString(this.task_id);
        dest.writeString(this.user_id);
        dest.writeString(this.baom_time);
        dest.writeString(this.order_state);
        dest.writeString(this.order_money);
        dest.writeString(this.order_images);
        dest.writeString(this.order_content);
        dest.writeString(this.order_time);
        dest.writeString(this.task_uid);
        dest.writeString(this.cate_pic);
        // The int slots (order_peonumber, a_num, state) and the long taskPublishTime use typed
        // calls. Reading one of them with a call of a different width on the other side would
        // shift every value after it.
        dest.writeInt(this.order_peonumber);
        dest.writeString(this.task_title);
        dest.writeString(this.task_content);
        dest.writeString(this.task_money);
        dest.writeString(this.task_images);
        dest.writeString(this.task_keyword);
        dest.writeString(this.task_xqcon);
        dest.writeString(this.a_img);
        dest.writeString(this.jie_time);
        dest.writeString(this.zhan_time);
        dest.writeInt(this.a_num);
        dest.writeLong(this.taskPublishTime);
        dest.writeInt(this.state);
        dest.writeString(this.shen_through);
        dest.writeString(this.shen_time);
        dest.writeString(this.shen_througn);
    }

    /**
     * Leaves every field null or zero; Gson can create an instance through it before filling the
     * fields.
     */
    public TaskDetailBean1() {
    }

    /**
     * Reads values in the same order writeToParcel wrote them; it is protected and reached through
     * CREATOR.createFromParcel.
     */
    protected TaskDetailBean1(Parcel in) {
        this.orderid = in.readString();
        this.task_id = in.readString();
        this.user_id = in.readString();
        this.baom_time = in.readString();
        this.order_state = in.readString();
        this.order_money = in.readString();
        this.order_images = in.readString();
        this.order_content = in.readString();
        this.order_time = in.readString();
        this.task_uid = in.readString();
        this.cate_pic = in.readString();
        this.order_peonumber = in.readInt();
        this.task_title = in.readString();
        this.task_content = in.readString();
        this.task_money = in.readString();
        this.task_images = in.readString();
        this.task_keyword = in.readString();
        this.task_xqcon = in.readString();
        this.a_img = in.readString();
        this.jie_time = in.readString();
        this.zhan_time = in.readString();
        this.a_num = in.readInt();
        this.taskPublishTime = in.readLong();
        this.state = in.readInt();
        this.shen_through = in.readString();
        this.shen_time = in.readString();
        this.shen_througn = in.readString();
    }

    /**
     * Android looks up this static field, which must be named CREATOR, to rebuild instances from a
     * Parcel and to allocate typed arrays.
     */
    public static final Parcelable.Creator<TaskDetailBean1> CREATOR = new Parcelable.Creator<TaskDetailBean1>() {

        @Override
        public TaskDetailBean1 createFromParcel(Parcel source) {
            return new TaskDetailBean1(source);
        }

        @Override
        public TaskDetailBean1[] newArray(int size) {
            // Only allocates the array; every slot starts as null.
            return new TaskDetailBean1[size];
        }
    };
}
