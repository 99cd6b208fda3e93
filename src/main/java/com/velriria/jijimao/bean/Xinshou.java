package com.velriria.jijimao.bean;

/**
 * One newbie-task row: what to complete (title) and its reward text (mess).
 */
public class Xinshou {
    private String title;
    private String mess;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMess() {
        return mess;
    }

    public void setMess(String mess) {
        this.mess = mess;
    }
}
