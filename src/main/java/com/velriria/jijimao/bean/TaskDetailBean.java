/*
 * Holds the detail of one task together with an order on it, filled by Gson from JSON and passed
 * between Android components as a Parcelable. Several fields accept more than one JSON key through
 * annotation alternates, so differently shaped responses fill the same field, and task_uid is a
 * nested TaskUidBean parsed from its own JSON object. writeToParcel and the Parcel constructor
 * move every field in one matching order, with the nested bean written as a Parcelable of its own.
 * The accessors return fields as stored, except getJie_time, which parses its string into a
 * number.
 */
package com.velriria.jijimao.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class TaskDetailBean implements Parcelable {


    /**
     * Gson fills orderid from "orderid" or "task_order". task_id below is also a string here,
     * unlike in TaskBean, where it is an int.
     */
    @SerializedName(value = "orderid", alternate = {"task_order"})
    private String orderid;
    @SerializedName(value = "task_id", alternate = {"a_id"})
    private String task_id;
    private String user_id;
    private String baom_time;
    private String order_state;
    /**
     * Three JSON keys all land in task_money. getOrder_money and setOrder_money read and write
     * this same field, just as getTask_money and setTask_money do, so the two names can never hold
     * different amounts.
     */
    @SerializedName(value = "task_money", alternate = {"a_money", "order_money"})
    private String task_money;
    /**
     * Gson parses this from a nested JSON object under "task_uid". It stays null when the key is
     * missing, and writeParcelable and readParcelable carry that null through.
     */
    private TaskUidBean task_uid;
    private String cate_pic;
    private int order_peonumber;
    @SerializedName(value = "task_title", alternate = {"a_title"})
    private String task_title;
    @SerializedName(value = "task_content", alternate = {"a_content"})
    private String task_content;
    @SerializedName(value = "task_images", alternate = {"a_images"})
    private String task_images;
    @SerializedName(value = "task_keyword", alternate = {"a_keyword"})
    private String task_keyword;
    private String task_xqcon;
    private String a_img;
    private String refusal;
    private String order_images;     //订单照片
    private String order_content;         //订单内容
    private String order_time;       //提交订单时间
    private String zhan_time;
    /**
     * jie_time is kept as text: the setter takes a string, getJie returns it unchanged and
     * getJie_time converts it to a long.
     */
    private String jie_time;
    private int a_num;
    private String shen_through;
    private String shen_time;

    /**
     * shen_througn is a separate field from shen_through. It has no JSON alias.
     */
    public String getShen_througn() {
        return shen_througn;
    }

    public void setShen_througn(String shen_througn) {
        this.shen_througn = shen_througn;
    }

    private String shen_througn;

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setOrder_images(String order_images) {
        this.order_images = order_images;
    }

    public void setOrder_content(String order_content) {
        this.order_content = order_content;
    }


    public TaskUidBean getTask_uid() {
        return task_uid;
    }

    public void setTask_uid(TaskUidBean task_uid) {
        this.task_uid = task_uid;
    }

    public void setJie_time(String jie_time) {
        this.jie_time = jie_time;
    }

    /**
     * Static accessor that returns the same instance as the public CREATOR field.
     */
    public static Creator<TaskDetailBean> getCREATOR() {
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


    /**
     * state is an int kept apart from the text field order_state, and nothing here ties the two
     * together. The field after it is filled from the "addtime" key as a long, and a missing key
     * leaves it at 0.
     */
    private int state;
    //时间戳
    @SerializedName(value = "addtime")
    private long taskPublishTime;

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
        return task_money;
    }

    public void setOrder_money(String task_money) {
        this.task_money = task_money;
    }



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
     * Returns 0 when jie_time is null or empty, and also when parsing fails. Text such as "12a"
     * makes Long.parseLong throw, and the exception is caught and printed, so callers cannot tell
     * an unset value from a bad one. A string like "1500" gives 1500.
     */
    public long getJie_time() {
        long res = 0;
        try {
            if (!TextUtils.isEmpty(jie_time)) {
                res = Long.parseLong(jie_time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Raw string of the same field, for callers that need the text or must tell an empty value
     * apart from 0.
     */
    public String getJie() {
        return jie_time;
    }


    public String getRefusal() {
        return refusal;
    }

    public void setRefusal(String reason) {
        this.refusal = reason;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the contract with the Parcel constructor, and each position must be read
     * back with the same type. For example, a_num goes through writeInt and taskPublishTime
     * through writeLong, so swapping either for the other type would misalign every later read.
     * task_uid goes through writeParcelable, which also records its class name so readParcelable
     * can find TaskUidBean's CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderid);
        dest.writeString(this.task_id);
        dest.writeString(this.user_id);
        dest.writeString(this.baom_time);
        dest.writeString(this.order_state);
        dest.writeString(this.order_images);
        dest.writeString(this.order_content);
        dest.writeString(this.order_time);
        dest.writeParcelable(this.task_uid, flags);
        dest.writeString(this.cate_pic);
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
        // shen_througn comes last on both sides, so any field appended after it here must also be
        // read after it in the constructor.
        dest.writeString(this.shen_througn);
    }

    public TaskDetailBean() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them. The nested bean is read with
     * TaskUidBean's class loader so the receiving side can load that class.
     */
    protected TaskDetailBean(Parcel in) {
        this.orderid = in.readString();
        this.task_id = in.readString();
        this.user_id = in.readString();
        this.baom_time = in.readString();
        this.order_state = in.readString();
        this.order_images = in.readString();
        this.order_content = in.readString();
        this.order_time = in.readString();
        this.task_uid = in.readParcelable(TaskUidBean.class.getClassLoader());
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
     * Rebuilds instances through the protected Parcel constructor, and newArray returns an array
     * of nulls of the requested size.
     */
    public static final Creator<TaskDetailBean> CREATOR = new Creator<TaskDetailBean>() {
        @Override
        public TaskDetailBean createFromParcel(Parcel source) {
            return new TaskDetailBean(source);
        }

        @Override
        public TaskDetailBean[] newArray(int size) {
            return new TaskDetailBean[size];
        }
    };

    /**
     * Nested bean for the task_uid JSON object, holding two strings. It is Parcelable on its own
     * so the outer bean can embed it with writeParcelable, and its CREATOR is what readParcelable
     * uses to rebuild it.
     */
    public static class TaskUidBean implements Parcelable  {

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
            return 0;
        }

        /**
         * Writes username and then user_code, and the Parcel constructor below reads them in that
         * order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.username);
            dest.writeString(this.user_code);
        }

        /**
         * Public no-argument constructor, used by Gson and for building the bean by hand.
         */
        public TaskUidBean() {
        }

        protected TaskUidBean(Parcel in) {
            this.username = in.readString();
            this.user_code = in.readString();
        }

        public static final Parcelable.Creator<TaskUidBean> CREATOR = new Parcelable.Creator<TaskUidBean>() {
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
}
