package com.velriria.jijimao.bean;

/**
 * A help question from help(): its title, and its answer as HTML.
 */
public class QuestionBean {
    private String pro_title;
    private String pro_content;

    public String getPro_title() {
        return pro_title;
    }

    public String getPro_content() {
        return pro_content;
    }
}
