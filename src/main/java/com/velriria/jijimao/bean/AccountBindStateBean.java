package com.velriria.jijimao.bean;

/**
 * The user's publishing conditions from loadBindState: 0 means not done (real-name check, inviter,
 * WeChat, Alipay account), is_vip 0 for no membership, task_count the publishes left.
 */
public class AccountBindStateBean {
    private int is_vip;
    private int check_real;
    private int check_inviter;
    private int check_wx;
    private int check_ali;
    private int task_count;

    public int getIs_vip() {
        return is_vip;
    }

    public int getCheck_real() {
        return check_real;
    }

    public int getCheck_inviter() {
        return check_inviter;
    }

    public int getCheck_wx() {
        return check_wx;
    }

    public int getCheck_ali() {
        return check_ali;
    }

    public int getTask_count() {
        return task_count;
    }
}
