package com.velriria.jijimao.bean;

/**
 * One reason a task can be reported for (reportlist): its id, its text, its state and its time.
 */
public class ReportItemBean {
    private int re_id;
    private String re_title;
    private int re_state;
    private String re_time;

    public ReportItemBean(int re_id, String re_title, int re_state, String re_time) {
        this.re_id = re_id;
        this.re_title = re_title;
        this.re_state = re_state;
        this.re_time = re_time;
    }

    public int getRe_id() {
        return re_id;
    }

    public String getRe_title() {
        return re_title;
    }
}
