package com.velriria.jijimao.bean;

/**
 * A banner: its picture's path (img) and the page it opens (url).
 */
public class BannerBean {

    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
