package com.velriria.jijimao.bean;

/**
 * One order on the user's own task, as users_sub_reward lists them: the task's title and money,
 * the doer (username, invite code) and when it was taken (addtime, seconds).
 */
public class SubTaskBean {
    private int orderid;
    private String a_title;
    private long addtime;
    private String order_money;
    private String username;
    private String user_code;
    private String cate_pic;

    public int getOrderid() {
        return orderid;
    }

    public String getA_title() {
        return a_title;
    }

    public long getAddtime() {
        return addtime;
    }

    public String getOrder_money() {
        return order_money;
    }

    public String getUsername() {
        return username;
    }

    public String getUser_code() {
        return user_code;
    }

    public String getCate_pic() {
        return cate_pic;
    }
}
