package com.velriria.jijimao.bean;

/**
 * The about page: aboutm() answers with this object itself (not wrapped in data); anout is its HTML.
 */
public class AboutBean {
    private String anout;

    public String getAnout() {
        return anout;
    }
}
