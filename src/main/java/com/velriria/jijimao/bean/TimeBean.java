package com.velriria.jijimao.bean;

/**
 * A choice of how long a welfare post runs: its label (desc, "三天") and its number of days. The
 * picker shows each choice's toString(), the label.
 */
public class TimeBean {
    private final String desc;
    private final int days;

    public TimeBean(String desc, int days) {
        this.desc = desc;
        this.days = days;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return desc;
    }
}
