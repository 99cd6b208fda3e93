package com.velriria.jijimao.bean;

/**
 * One doer's order on a published task, as reward_detail returns it for review: who did it, when,
 * the proof (images "," and text) and the order's state (0 signed up, 1 submitted, 2 passed, 3 failed).
 */
public class RewardDetailBean {
    private int or_id;
    private int or_task_id;
    private int or_state;
    private String cate_pic;
    private String task_title;
    private String username;
    private String usetime;
    private String or_signup_time;
    private String or_time;
    private String or_examine_img;
    private String or_examine_con;
    private String or_refuse;
    private String task_info;
    private String task_example;

    public int getOr_id() {
        return or_id;
    }

    public int getOr_task_id() {
        return or_task_id;
    }

    public int getOr_state() {
        return or_state;
    }

    public String getCate_pic() {
        return cate_pic;
    }

    public String getTask_title() {
        return task_title;
    }

    public String getUsername() {
        return username;
    }

    public String getUsetime() {
        return usetime;
    }

    public String getOr_signup_time() {
        return or_signup_time;
    }

    public String getOr_time() {
        return or_time;
    }

    public String getOr_examine_img() {
        return or_examine_img;
    }

    public String getOr_examine_con() {
        return or_examine_con;
    }

    public String getOr_refuse() {
        return or_refuse;
    }

    public String getTask_info() {
        return task_info;
    }

    public String getTask_example() {
        return task_example;
    }
}
