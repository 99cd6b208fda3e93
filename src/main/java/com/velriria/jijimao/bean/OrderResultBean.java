/*
 * Holds one order record joined with task details: int ids and state, string image, text and time
 * fields, and a money value typed Object. Every member is a plain field or a getter/setter with no
 * logic and no validation. Int fields default to 0 and reference fields to null until set. The
 * class does not implement Parcelable, so it cannot be put in a Bundle or Intent as a parcel.
 */
package com.velriria.jijimao.bean;

public class OrderResultBean {
    private int or_id;
    private int or_user_id;
    private int or_task_id;
    /**
     * The image and content strings sit next to the refusal text; this class does not interpret or
     * split any of them.
     */
    private String or_examine_img;
    private String or_examine_con;
    /**
     * An int state with no range check here; any meaning attached to its values lies outside this
     * class.
     */
    private int or_state;
    private String or_refuse;
    /**
     * Both times are strings, so callers must do any parsing or ordering themselves.
     */
    private String or_signup_time;
    private String or_time;
    /**
     * Typed Object rather than a number or string, so callers must check its runtime type before
     * using it; null when never set.
     */
    private Object or_money;
    private String task_title;
    /**
     * The category id is an int, while the picture, info and example fields that follow are
     * strings.
     */
    private int task_cate_id;
    private String cate_pic;
    private String task_info;
    private String task_example;

    public String getTask_info() {
        return task_info;
    }

    public void setTask_info(String task_info) {
        this.task_info = task_info;
    }

    public String getTask_example() {
        return task_example;
    }

    public void setTask_example(String task_example) {
        this.task_example = task_example;
    }

    public int getOr_id() {
        return or_id;
    }

    public void setOr_id(int or_id) {
        this.or_id = or_id;
    }

    public int getOr_user_id() {
        return or_user_id;
    }

    public void setOr_user_id(int or_user_id) {
        this.or_user_id = or_user_id;
    }

    public int getOr_task_id() {
        return or_task_id;
    }

    public void setOr_task_id(int or_task_id) {
        this.or_task_id = or_task_id;
    }

    public String getOr_examine_img() {
        return or_examine_img;
    }

    public void setOr_examine_img(String or_examine_img) {
        this.or_examine_img = or_examine_img;
    }

    public String getOr_examine_con() {
        return or_examine_con;
    }

    public void setOr_examine_con(String or_examine_con) {
        this.or_examine_con = or_examine_con;
    }

    public int getOr_state() {
        return or_state;
    }

    public void setOr_state(int or_state) {
        this.or_state = or_state;
    }

    public String getOr_refuse() {
        return or_refuse;
    }

    public void setOr_refuse(String or_refuse) {
        this.or_refuse = or_refuse;
    }

    public String getOr_signup_time() {
        return or_signup_time;
    }

    public void setOr_signup_time(String or_signup_time) {
        this.or_signup_time = or_signup_time;
    }

    public String getOr_time() {
        return or_time;
    }

    public void setOr_time(String or_time) {
        this.or_time = or_time;
    }

    public Object getOr_money() {
        return or_money;
    }

    public void setOr_money(Object or_money) {
        this.or_money = or_money;
    }

    public String getTask_title() {
        return task_title;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    public int getTask_cate_id() {
        return task_cate_id;
    }

    public void setTask_cate_id(int task_cate_id) {
        this.task_cate_id = task_cate_id;
    }

    public String getCate_pic() {
        return cate_pic;
    }

    public void setCate_pic(String cate_pic) {
        this.cate_pic = cate_pic;
    }
}
