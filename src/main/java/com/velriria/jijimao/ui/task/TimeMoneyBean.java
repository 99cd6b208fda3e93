/*
 * Holds one time-and-money entry: a checked flag plus id, time, money and state values. Time and
 * money are kept as strings, so no parsing or formatting happens here.
 */
package com.velriria.jijimao.ui.task;

public class TimeMoneyBean {
    /**
     * Package-private and false until set; setCheck is its setter.
     */
    boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    private int sysop_id;

    public int getSysop_id() {
        return sysop_id;
    }

    public void setSysop_id(int sysop_id) {
        this.sysop_id = sysop_id;
    }

    public String getSysop_time() {
        return sysop_time;
    }

    public void setSysop_time(String sysop_time) {
        this.sysop_time = sysop_time;
    }

    public String getSysop_money() {
        return sysop_money;
    }

    public void setSysop_money(String sysop_money) {
        this.sysop_money = sysop_money;
    }

    private String sysop_time;
    private String sysop_money;

    public int getSysop_state() {
        return sysop_state;
    }

    public void setSysop_state(int sysop_state) {
        this.sysop_state = sysop_state;
    }

    private int sysop_state;

}
